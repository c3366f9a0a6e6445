package util;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Checks that MultiTester fails the calling test when a check does not hold: every other suite
 * relies on these failure paths.
 */
public class MultiTesterTest {

	/**
	 * Doubles a positive input, throws an AssertionError on 0 and an IllegalArgumentException on
	 * a negative input.
	 */
	private static final MultiTester.Testable<Integer, Integer> DOUBLE = new MultiTester.Testable<Integer, Integer>() {
		@Override
		public Integer execute(Integer arg) {
			if (arg == 0) {
				throw new AssertionError();
			}
			if (arg < 0) {
				throw new IllegalArgumentException();
			}
			return 2 * arg;
		}
	};

	@Describe(signature = "void testCorrectBehaviour(Testable<T, R>, Map<T, R>)", type = Type.BHV_REQ,
			value = "Doit échouer en nommant l'entrée dont le résultat diffère de celui attendu")
	@Test
	public void bhvTestCorrectBehaviour1() {
		final Map<Integer, Integer> data = new HashMap<>();
		data.put(1, 2);
		data.put(21, 40);
		assertFailsOn("21", () -> MultiTester.testCorrectBehaviour(DOUBLE, data));
	}

	@Describe(signature = "void testExceptionThrow(Testable<T, R>, Collection<T>, Class)", type = Type.BHV_REQ,
			value = "Doit échouer en nommant l'entrée qui ne lève rien ou lève une exception d'un autre type")
	@Test
	public void bhvTestExceptionThrow1() {
		// The expected type is AssertionError, so the tester's own failure must not be taken for it.
		assertFailsOn("5", () -> MultiTester.testExceptionThrow(DOUBLE, Arrays.asList(0, 5), AssertionError.class));
		assertFailsOn("-7", () -> MultiTester.testExceptionThrow(DOUBLE, Arrays.asList(0, -7), AssertionError.class));
	}

	private static void assertFailsOn(String input, Runnable check) {
		try {
			check.run();
		} catch (AssertionError e) {
			assertThat(e.getMessage(), containsString("Input " + input + ":"));
			return;
		}
		fail("MultiTester should fail on input " + input);
	}
}
