/* Plain stand-in for a MIDI output device, for machines that have none (torvalio.sound.MIDI sends to it). */
package midilog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Transmitter;
import javax.sound.midi.spi.MidiDeviceProvider;

/**
 * Offers one MIDI device that keeps every message it receives. It is offered only where the system
 * property javax.sound.midi.Receiver names this provider, so elsewhere MidiSystem keeps choosing
 * the JDK's own devices.
 */
public class MidiLogProvider extends MidiDeviceProvider {
    /** The messages received, in order. */
    public static final List<MidiMessage> RECEIVED = Collections.synchronizedList(new ArrayList<>());
    private static final MidiDevice.Info INFO = new MidiDevice.Info("MIDI log", "torvalio",
            "Keeps the MIDI messages it receives", "1.0") {
    };
    private static final MidiDevice DEVICE = new LogDevice();

    public MidiDevice.Info[] getDeviceInfo() {
        String chosen = System.getProperty("javax.sound.midi.Receiver", "");
        return chosen.startsWith(MidiLogProvider.class.getName()) ? new MidiDevice.Info[] {INFO} : new MidiDevice.Info[0];
    }

    public MidiDevice getDevice(MidiDevice.Info info) {
        if (info != INFO) {
            throw new IllegalArgumentException("Not a device of this provider: " + info);
        }
        return DEVICE;
    }

    private static class LogDevice implements MidiDevice {
        private boolean open;

        public MidiDevice.Info getDeviceInfo() {
            return INFO;
        }

        public void open() {
            open = true;
        }

        public void close() {
            open = false;
        }

        public boolean isOpen() {
            return open;
        }

        public long getMicrosecondPosition() {
            return -1;
        }

        public int getMaxReceivers() {
            return -1;
        }

        public int getMaxTransmitters() {
            return 0;
        }

        public Receiver getReceiver() {
            return new Receiver() {
                public void send(MidiMessage message, long timeStamp) {
                    RECEIVED.add((MidiMessage) message.clone());
                }

                public void close() {
                }
            };
        }

        public List<Receiver> getReceivers() {
            return List.of();
        }

        public Transmitter getTransmitter() throws MidiUnavailableException {
            throw new MidiUnavailableException("The MIDI log only receives");
        }

        public List<Transmitter> getTransmitters() {
            return List.of();
        }
    }
}
