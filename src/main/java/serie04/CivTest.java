/*
 * Checks the Civ enum contract with JUnit: which constants exist and in what order, the null
 * precondition and transition table of canEvolveTo, and the text produced by toString. The
 * table-driven cases go to MultiTester as a Testable that calls one Civ method per input. Each
 * call passes the inputs with either the expected results or the expected exception class.
 */
package serie04;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.hamcrest.CoreMatchers;
import org.junit.Assert;
import org.junit.Test;

import util.Describe;
import util.MultiTester;
import util.Type;

public class CivTest {
	
	// 4 tests

	@Describe(signature = "constantes du type", type = Type.INV_CONS,
			value = "Il doit y avoir uniquement 4 constantes ordonnées ainsi \"UKN\", \"MR\", \"MRS\" et \"MS\"")
	@Test
	public void invConst1() {
		// Matching valueOf of each name against values()[i] checks both the names and their
		// declaration order. The length check before the loop rules out any extra constants.
		String[] names = { "UKN", "MR", "MRS", "MS" };
		Civ[] vals = Civ.values();
		Assert.assertThat(vals.length, CoreMatchers.is(names.length));
		for (int i = 0; i < names.length; i++) {
			Assert.assertThat(Civ.valueOf(names[i]), CoreMatchers.is(vals[i]));
		}
	}

	@Describe(signature = "boolean canEvolveTo(Civ)", type = Type.PRE_REQ,
			value = "Doit lever une AE si l'argument est null")
	@Test
	public void preCanEvolveTo1() {
		// Every constant is used as the receiver of canEvolveTo(null), with AssertionError given
		// as the expected exception class.
		MultiTester.testExceptionThrow(new MultiTester.Testable<Civ, Boolean>() {
			@Override
			public Boolean execute(Civ arg) {
				return arg.canEvolveTo(null);
			}
		}, Arrays.asList(Civ.values()), AssertionError.class);
	}

	@Describe(
			signature = "boolean canEvolveTo(Civ)",
			type = Type.BHV_REQ,
			value = "Les seules modifications possibles sont :  UKN --> MR|MRS|MS ; MRS --> MS ; MS  --> MRS")
	@Test
	public void postCanEvolveTo1() {
		// All 16 ordered pairs of constants are listed, each constant with itself included, and
		// exactly 5 are true. Each key is a new array, so the identity-based HashMap keys never
		// collide.
		final Map<Civ[], Boolean> data = new HashMap<>();
		data.put(new Civ[] { Civ.UKN, Civ.UKN }, false);
		data.put(new Civ[] { Civ.UKN, Civ.MR }, true);
		data.put(new Civ[] { Civ.UKN, Civ.MRS }, true);
		data.put(new Civ[] { Civ.UKN, Civ.MS }, true);

		data.put(new Civ[] { Civ.MR, Civ.UKN }, false);
		data.put(new Civ[] { Civ.MR, Civ.MR }, false);
		data.put(new Civ[] { Civ.MR, Civ.MRS }, false);
		data.put(new Civ[] { Civ.MR, Civ.MS }, false);

		data.put(new Civ[] { Civ.MRS, Civ.UKN }, false);
		data.put(new Civ[] { Civ.MRS, Civ.MR }, false);
		data.put(new Civ[] { Civ.MRS, Civ.MRS }, false);
		data.put(new Civ[] { Civ.MRS, Civ.MS }, true);

		data.put(new Civ[] { Civ.MS, Civ.UKN }, false);
		data.put(new Civ[] { Civ.MS, Civ.MR }, false);
		data.put(new Civ[] { Civ.MS, Civ.MRS }, true);
		data.put(new Civ[] { Civ.MS, Civ.MS }, false);

		MultiTester.testCorrectBehaviour(new MultiTester.Testable<Civ[], Boolean>() {
			@Override
			public Boolean execute(Civ[] arg) {
				return arg[0].canEvolveTo(arg[1]);
			}
		}, data);
	}

	@Describe(signature = "String toString()", type = Type.BHV_REQ,
			value = "Le résultat doit être \"\" pour UKN, \"M.\" pour MR, \"Mme\" pour MRS et \"Mlle\" pour MS")
	@Test
	public void postToString1() {
		// EnumMap keeps one expected string per constant in declaration order, and UKN maps to the
		// empty string.
		final Map<Civ, String> data = new EnumMap<>(Civ.class);
		data.put(Civ.UKN, "");
		data.put(Civ.MR, "M.");
		data.put(Civ.MRS, "Mme");
		data.put(Civ.MS, "Mlle");
		MultiTester.testCorrectBehaviour(new MultiTester.Testable<Civ, String>() {
			@Override
			public String execute(Civ arg) {
				return arg.toString();
			}
		}, data);
	}

}
