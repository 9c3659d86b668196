/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime.location;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.sequence.ArraySequence;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import java.util.ArrayList;
import java.util.List;

/** A sequence-valued location; as in JavaFX, a sequence holds no nulls. */
public class SequenceVariable<T> extends Var {
    private final TypeInfo<T> type;
    private final List<T> elements = new ArrayList<>();

    private SequenceVariable(TypeInfo<T> type) {
        this.type = type;
    }

    public static <T> SequenceVariable<T> make(TypeInfo<T> type) {
        return new SequenceVariable<>(type);
    }

    public static <T> SequenceVariable<T> make(TypeInfo<T> type, Sequence<? extends T> initial) {
        SequenceVariable<T> variable = new SequenceVariable<>(type);
        variable.setAsSequence(initial);
        return variable;
    }

    public Sequence<? extends T> getAsSequence() {
        ObjectArraySequence<T> snapshot = new ObjectArraySequence<>(elements.size(), type);
        for (T element : elements) {
            snapshot.add(element);
        }
        return snapshot;
    }

    public void setAsSequence(Sequence<? extends T> sequence) {
        List<T> values = new ArrayList<>();
        for (int i = 0; sequence != null && i < sequence.size(); i++) {
            if (sequence.get(i) != null) {
                values.add(sequence.get(i));
            }
        }
        replace(values);
    }

    public void insert(T value) {
        if (value != null) {
            List<T> values = new ArrayList<>(elements);
            values.add(value);
            replace(values);
        }
    }

    public void deleteValue(T value) {
        List<T> values = new ArrayList<>(elements);
        values.removeIf(element -> element.equals(value));
        replace(values);
    }

    public void deleteAll() {
        replace(new ArrayList<>());
    }

    public static <T> void insert(SequenceVariable<T> variable, T value) {
        variable.insert(value);
    }

    /** Replaces the element at index; an index outside the sequence changes nothing. */
    public static <T> void set(SequenceVariable<T> variable, int index, T value) {
        if (index >= 0 && index < variable.elements.size() && value != null) {
            List<T> values = new ArrayList<>(variable.elements);
            values.set(index, value);
            variable.replace(values);
        }
    }

    public void addSequenceChangeListener(SBECL<?> listener) {
        addChangeListener(listener);
    }

    public void bind(boolean lazy, SequenceVariable<? extends T> source) {
        follow(source);
    }

    private void replace(List<T> values) {
        if (!values.equals(elements)) {
            Sequence<? extends T> old = getAsSequence();
            elements.clear();
            elements.addAll(values);
            changed(old, getAsSequence(), false);
        }
    }

    Object value() {
        return getAsSequence();
    }

    @SuppressWarnings("unchecked")
    void push(Object value) {
        setAsSequence((Sequence<? extends T>) value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void notify(SBECL listener, Object old, Object nw) {
        Sequence sequence = (Sequence) nw;
        // Every change is reported as a replacement of the whole sequence, from index 0 with all
        // the new elements, whereas the JavaFX runtime tells a sequence trigger only the slice
        // that changed.
        listener.onChange((ArraySequence) sequence, (Sequence) old, 0, sequence.size(), sequence);
    }
}
