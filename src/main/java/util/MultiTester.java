package util;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

/**
 * Runs one check over many inputs, and fails the calling test on the first input for which the
 * check does not hold, naming that input.
 */
public final class MultiTester {

	private MultiTester() {
		// static methods only
	}

	/**
	 * The call under test, applied to one input.
	 * 
	 * @param <T>
	 *            the type of the inputs
	 * @param <R>
	 *            the type of the results
	 */
	public interface Testable<T, R> {
		R execute(T arg) throws Exception;
	}

	/**
	 * Checks that <code>t</code> gives, for each key of <code>data</code>, the value associated
	 * with that key. A <code>null</code> result only checks that the call throws nothing.
	 * 
	 * @throws AssertionError
	 *             on the first input whose result differs, or whose call throws
	 */
	public static <T, R> void testCorrectBehaviour(Testable<T, R> t, Map<T, R> data) {
		for (Map.Entry<T, R> e : data.entrySet()) {
			R result;
			try {
				result = t.execute(e.getKey());
			} catch (Exception ex) {
				throw new AssertionError("Input " + describe(e.getKey()) + " throws " + ex, ex);
			}
			if (result != null && !result.equals(e.getValue())) {
				throw new AssertionError("Input " + describe(e.getKey()) + ": expected " + e.getValue()
						+ " but was " + result);
			}
		}
	}

	/**
	 * Checks that <code>t</code> throws an instance of <code>expected</code> on each of the
	 * <code>inputs</code>.
	 * 
	 * @throws AssertionError
	 *             on the first input whose call throws nothing, or throws another type
	 */
	public static <T, R> void testExceptionThrow(Testable<T, R> t, Collection<T> inputs,
			Class<? extends Throwable> expected) {
		for (T arg : inputs) {
			Throwable thrown = null;
			try {
				t.execute(arg);
			} catch (Throwable th) {
				thrown = th;
			}
			// Checked outside the try, so that this failure is never caught as the expected type.
			if (!expected.isInstance(thrown)) {
				throw new AssertionError("Input " + describe(arg) + ": expected " + expected.getName()
						+ " but " + (thrown == null ? "nothing was thrown" : "got " + thrown), thrown);
			}
		}
	}

	/**
	 * Prints an input, showing the content of arrays.
	 */
	private static String describe(Object arg) {
		String s = Arrays.deepToString(new Object[] { arg });
		return s.substring(1, s.length() - 1);
	}
}
