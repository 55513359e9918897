/*
 * Boots a MIDlet inside MicroEmulator's headless host and drives its form through the same command
 * dispatch the soft keys use. Before each test, start() launches a fresh instance, waits for a
 * screen to become current, and captures the form, its first field and the access objects. Text
 * the host reports through its message listener goes into one shared queue. Tests poll that queue
 * with a timeout and watch the bridge's current MIDlet change to see the application close.
 */
package hello;

import static org.junit.Assert.*;

import java.util.concurrent.*;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.*;
import javax.microedition.midlet.MIDlet;
import org.junit.*;
import org.microemu.*;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.ui.CommandUI;

/** Runs HelloMidlet in MicroEmulator's headless host and works it as the phone's soft keys do. */
public class HelloMidletTest {
    /**
     * Static, because the listener feeding it is registered only once, in the static initializer,
     * and serves every test.
     */
    private static final BlockingQueue<String> messages = new LinkedBlockingQueue<>();

    static {
        // Set before the host starts, so it runs without a display.
        System.setProperty("java.awt.headless", "true");
        Message.addListener((level, title, text, throwable) -> messages.add(text));
    }

    private MIDlet midlet;
    private MIDletAccess access;
    private DisplayAccess display;
    private Form form;
    private TextField field;

    @Before
    public void start() throws Exception {
        Headless.main(new String[] {"--appclassloader", "system", "hello.HelloMidlet"});
        midlet = MIDletBridge.getCurrentMIDlet();
        access = MIDletBridge.getMIDletAccess(midlet);
        display = access.getDisplayAccess();
        waitFor(() -> display.getCurrent() != null);
        form = (Form) display.getCurrent();
        field = (TextField) form.get(0);
        // Drops anything reported during startup, so each test sees only messages its own actions
        // caused.
        messages.clear();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks up to 50 times, 100 ms apart, about 5 seconds in all; the assert below re-checks,
        // so a timeout fails the test.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The soft key's command with this label, as the host shows it on the current screen. */
    private Command command(String label) {
        // Falls through to null when no command has the label; callers assert non-null.
        for (Object ui : display.getCurrentUI().getCommandsUI()) {
            Command command = ((CommandUI) ui).getCommand();
            if (command.getLabel().equals(label)) {
                return command;
            }
        }
        return null;
    }

    @Test
    public void startShowsTheEmptyForm() {
        assertEquals("MySpace User Number", form.getTitle());
        assertEquals(2, form.size());
        assertEquals("", field.getString());
        assertEquals("", ((StringItem) form.get(1)).getText());
        assertEquals(2, display.getCurrentUI().getCommandsUI().size());
        assertNotNull(command("Exit"));
        assertNotNull(command("Ok"));
    }

    @Test
    public void okHandsTheProfileToThePlatformAndCloses() throws Exception {
        field.setString("563274");
        display.commandAction(command("Ok"), form);
        String message = messages.poll(5, TimeUnit.SECONDS);
        assertTrue(message, message.endsWith(" http://myspace.com/563274"));
        // Closing is detected as the bridge no longer reporting the captured instance.
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);
    }

    @Test
    public void exitClosesWithNoPlatformRequest() throws Exception {
        display.commandAction(command("Exit"), form);
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);
        // Half a second with no message is taken to mean no platform request was made.
        assertNull(messages.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void pauseThenStartShowsTheFormWithItsInput() throws Exception {
        field.setString("42");
        access.pauseApp();
        access.startApp();
        waitFor(() -> display.getCurrent() == form);
        assertEquals("42", field.getString());
    }

    @Test
    public void fieldRefusesLettersAndOtherScreensAreIgnored() throws Exception {
        try {
            // MIDP's setString throws IllegalArgumentException when the text breaks the field's
            // constraints, so this shows letters are excluded.
            field.setString("12a");
            fail("letters accepted");
        } catch (IllegalArgumentException expected) {
        }
        Form other = new Form("other");
        other.setCommandListener((CommandListener) midlet);
        // Fires "Ok" against a screen other than the captured form; nothing should be reported,
        // and the MIDlet should stay current.
        display.commandAction(command("Ok"), other);
        assertNull(messages.poll(500, TimeUnit.MILLISECONDS));
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
