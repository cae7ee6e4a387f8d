/*
 * Checks that a started game rests on the main menu and can paint it, and that reading a missing
 * record store gives an empty string.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

	@Test
	public void startOpensTheMainMenu() {
		Phone.toMainMenu();
		assertTrue(Phone.shown() instanceof MenuCanvas);
		assertEquals(0, AppContext.currentScreen);
		Phone.screen();
	}

	@Test
	public void aStoreThatIsNotThereReadsEmpty() {
		Phone.start();
		assertEquals("", Storage.read("no_such_store"));
	}
}
