package torvalio.sound;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;

import torvalio.util.ConsoleIO;

/**
 * MIDI
 * All methods are static.
 * Notes go to the default MIDI receiver, each on a channel of its own, so notes that overlap keep
 * their instruments. Errors are reported through ConsoleIO.
 */
public class MIDI {

	private static Receiver receiver;
	private static int nextChannel;

	/**
	 * Sounds pitch with the instrument (program number) at velocity, both 0..127, and returns the
	 * channel it took, which closeNote takes as id. The channels go round, leaving out channel 9,
	 * the percussion channel.
	 */
	public static synchronized int openNote(int instrument, int pitch, int velocity) {
		int channel = nextChannel;
		nextChannel = (channel + 1) % 16 == 9 ? 10 : (channel + 1) % 16;
		send(ShortMessage.PROGRAM_CHANGE, channel, instrument, 0);
		send(ShortMessage.NOTE_ON, channel, pitch, velocity);
		return channel;
	}

	/**
	 * Releases pitch on the channel openNote returned.
	 */
	public static synchronized void closeNote(int pitch, int id) {
		send(ShortMessage.NOTE_OFF, id, pitch, 0);
	}

	private static void send(int command, int channel, int data1, int data2) {
		try {
			if (receiver == null) {
				receiver = MidiSystem.getReceiver();
			}
			receiver.send(new ShortMessage(command, channel, data1, data2), -1);
		} catch (Exception e) {
			ConsoleIO.error(e);
		}
	}

}
