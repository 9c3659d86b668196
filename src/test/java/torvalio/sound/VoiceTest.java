/*
 * Plays a Voice and reads the MIDI messages it sent from MidiLogProvider.RECEIVED. It checks the
 * program change, note on and note off, and how long the note lasts. Each play clears that list
 * first, so indexes 0 to 2 belong to the latest call.
 */
package torvalio.sound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.sound.midi.ShortMessage;
import midilog.MidiLogProvider;
import org.junit.jupiter.api.Test;

class VoiceTest {
    private static ShortMessage received(int i) {
        return (ShortMessage) MidiLogProvider.RECEIVED.get(i);
    }

    /** Plays the voice and returns the ns until its note was closed. */
    private static long play(Voice voice, float tempo) throws Exception {
        MidiLogProvider.RECEIVED.clear();
        long start = System.nanoTime();
        voice.play(tempo);
        // Polls every 10 ms until three messages have arrived or five seconds pass, so a missing
        // note off gives failed asserts rather than a hang. The returned time covers the wait, so
        // it is at least the note's length.
        for (long end = start + 5_000_000_000L; MidiLogProvider.RECEIVED.size() < 3 && System.nanoTime() < end;) {
            Thread.sleep(10);
        }
        return System.nanoTime() - start;
    }

    @Test
    void playOpensNoteAndClosesItOnceAfterItsLength() throws Exception {
        Voice voice = new Voice();
        voice.set$instrument(200.0F);
        voice.set$part(8.0F);
        // Tempo 0 falls back to 120, so the note lasts 240000 / 120 / 8 = 250 ms.
        assertTrue(play(voice, 0.0F) >= 240_000_000L);
        // An instrument of 200 lies beyond the MIDI program range of 0 to 127. The voice resets it
        // to 0, which is also the program that is sent.
        assertEquals(0.0F, voice.get$instrument());
        int channel = received(0).getChannel();
        assertEquals(ShortMessage.PROGRAM_CHANGE, received(0).getCommand());
        assertEquals(0, received(0).getData1());
        assertEquals(ShortMessage.NOTE_ON, received(1).getCommand());
        assertEquals(70, received(1).getData1());
        assertEquals(127, received(1).getData2());
        assertEquals(ShortMessage.NOTE_OFF, received(2).getCommand());
        assertEquals(70, received(2).getData1());
        assertEquals(channel, received(2).getChannel());
        // Waiting past the 250 ms length again, with still three messages, shows that no second
        // note off was sent.
        Thread.sleep(300);
        assertEquals(3, MidiLogProvider.RECEIVED.size());

        // A whole note keeps its part: at tempo 960 it lasts 240000 / 960 / 1 = 250 ms.
        voice.set$part(1.0F);
        assertTrue(play(voice, 960.0F) >= 240_000_000L);
        assertEquals(1.0F, voice.get$part());
    }
}
