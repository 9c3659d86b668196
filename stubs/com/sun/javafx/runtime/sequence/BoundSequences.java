/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime.sequence;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.IntLocation;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.ObjectLocation;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;

public class BoundSequences {
    /** A one-element sequence that follows the object location. */
    public static <T> SequenceVariable<T> singleton(boolean lazy, TypeInfo<T> type, ObjectLocation<? extends T> source) {
        // The lazy flag is ignored, so the result is filled at once, not when first read as with a
        // lazy JavaFX binding.
        SequenceVariable<T> result = SequenceVariable.make(type);
        Runnable update = () -> result.setAsSequence(Sequences.singleton(type, (T) source.get()));
        ((ObjectVariable<?>) source).addChangeListener(new Update(update));
        update.run();
        return result;
    }

    /** The location of seq[index], following the sequence and the index. */
    public static <T> ObjectLocation<T> element(boolean lazy, SequenceVariable<T> seq, IntLocation index) {
        ObjectVariable<T> result = ObjectVariable.make();
        Runnable update = () -> result.set(seq.getAsSequence().get(index.getAsInt()));
        seq.addSequenceChangeListener(new Update(update));
        ((IntVariable) index).addChangeListener(new Update(update));
        update.run();
        return result;
    }

    private static class Update extends SBECL<Object> {
        private final Runnable update;

        Update(Runnable update) {
            super(0, null, null, null);
            this.update = update;
        }

        public void compute() {
        }

        public void onChange(Object oldValue, Object newValue) {
            update.run();
        }

        public void onChange(int oldValue, int newValue) {
            update.run();
        }

        public void onChange(ArraySequence<Object> buffer, Sequence<? extends Object> oldValue, int index,
                int lastIndex, Sequence<? extends Object> newElements) {
            update.run();
        }
    }
}
