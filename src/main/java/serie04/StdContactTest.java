/*
 * Checks StdContact against the Contact contract with JUnit. It covers constructor preconditions
 * and postconditions, compareTo ordering by last name, then first name, then civility, and the
 * consistency of compareTo and hashCode with equals. It also covers the allowed civility
 * transitions of evolve. A shared universe of nine contacts is built once before any test, and
 * pair-driven tests draw every ordered pair of distinct positions from it through a map keyed by
 * content. inv checks the public invariant on each contact a test produces.
 */
package serie04;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.hamcrest.CoreMatchers;
import org.junit.After;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import util.Describe;
import util.MultiTester;
import util.Type;

public class StdContactTest {

	/**
	 * DUMMY_CIV and COMPAT_CIV form a permitted transition (MS to MRS), so the evolve tests that
	 * start from DUMMY_CIV and target COMPAT_CIV exercise a legal call.
	 */
	private static final Civ DUMMY_CIV = Civ.MS;
	private static final Civ COMPAT_CIV = Civ.MRS;
	private static final String DUMMY_LAST = "Goitremou";
	private static final String DUMMY_FIRST = "Dugudule";
	private static final String EMPTY = "";

	/**
	 * Shared by every test and filled once by setUpBeforeClass. Positions 0 and 1 hold contacts
	 * with identical content, and the rest differ in civility, swap the two names, or leave one
	 * name empty.
	 */
	private static Contact[] universe;
	private Contact contact;

	@BeforeClass
	public static void setUpBeforeClass() {
		// Any failure while building universe ends the JVM with status 1. Leaving universe null
		// would make every pair-based test fail with an unrelated NullPointerException inside
		// getMapForAllContactPairsAssociatedWith.
		try {
		universe = new StdContact[] { new StdContact(Civ.UKN, DUMMY_LAST, DUMMY_FIRST),
				new StdContact(Civ.UKN, DUMMY_LAST, DUMMY_FIRST), new StdContact(Civ.MR, DUMMY_LAST, DUMMY_FIRST),
				new StdContact(Civ.MRS, DUMMY_LAST, DUMMY_FIRST), new StdContact(Civ.MS, DUMMY_LAST, DUMMY_FIRST),
				new StdContact(Civ.MR, "Dominique", "Pascal"), new StdContact(Civ.MR, "Pascal", "Dominique"),
				new StdContact(Civ.UKN, "Pascal", EMPTY), new StdContact(Civ.UKN, EMPTY, "Pascal"), };
		} catch (Throwable t) {
			System.err.println("Impossible de lancer la classe de tests : déboguez les constructeurs de votre classe");
			t.printStackTrace();
			System.exit(1);
		}
	}

	@After
	public void tearDown() throws Exception {
		// Drops the reference to the contact built by the test that just ran.
		contact = null;
	}

	@Describe(signature = "StdContact(String, String)", type = Type.ERR_CONS,
			value = "Ne doit pas lever d'exception si les arguments sont corrects")
	@Test
	public void errStdContact1() {
		try {
			new StdContact(DUMMY_LAST, DUMMY_FIRST);
		} catch (Throwable t) {
			Assert.fail(t.getClass().getName());
		}
	}

	@Describe(signature = "StdContact(String, String)", type = Type.PRE_CONS,
			value = "Doit lever une AE si le premier argument est null")
	@Test(expected = AssertionError.class)
	public void preStdContact1() {
		new StdContact(null, DUMMY_FIRST);
	}

	@Describe(signature = "StdContact(String, String)", type = Type.PRE_CONS,
			value = "Doit lever une AE si le second argument est null")
	@Test(expected = AssertionError.class)
	public void preStdContact2() {
		new StdContact(DUMMY_LAST, null);
	}

	@Describe(signature = "StdContact(String, String)", type = Type.PRE_CONS,
			value = "Doit lever une AE si les deux arguments sont simultanément vides")
	@Test(expected = AssertionError.class)
	public void preStdContact3() {
		// Either name may be empty on its own, as universe[7] and universe[8] show, but both empty
		// at once must be rejected.
		new StdContact(EMPTY, EMPTY);
	}

	@Describe(signature = "StdContact(String, String)", type = Type.POST_CONS,
			value = "Le nom doit être équivalent au premier argument")
	@Test
	public void postStdContact1() {
		Contact c = new StdContact(DUMMY_LAST, DUMMY_FIRST);
		Assert.assertThat(c.getLastName(), CoreMatchers.equalTo(DUMMY_LAST));
	}

	@Describe(signature = "StdContact(String, String)", type = Type.POST_CONS,
			value = "Le prénom doit être équivalent au second argument")
	@Test
	public void postStdContact2() {
		Contact c = new StdContact(DUMMY_LAST, DUMMY_FIRST);
		Assert.assertThat(c.getFirstName(), CoreMatchers.equalTo(DUMMY_FIRST));
	}

	@Describe(signature = "StdContact(String, String)", type = Type.POST_CONS,
			value = "La civilité doit être égale à UKN")
	@Test
	public void postStdContact3() {
		Contact c = new StdContact(DUMMY_LAST, DUMMY_FIRST);
		Assert.assertThat(c.getCivility(), CoreMatchers.equalTo(Civ.UKN));
	}
	
	@Describe(signature = "StdContact(String, String)", type = Type.INV_CONS,
			value = "L'invariant doit être satisfait en sortie")
	@Test
	public void invStdContact1() {
		Contact c = new StdContact(DUMMY_LAST, DUMMY_FIRST);
		inv(c);
	}

	@Describe(signature = "StdContact(Civ, String, String)",
			type = Type.ERR_CONS,
			value = "Ne doit pas lever d'exception si les arguments sont corrects")
	@Test
	public void errStdContact2() {
		try {
			new StdContact(DUMMY_CIV, DUMMY_LAST, DUMMY_FIRST);
		} catch (Throwable t) {
			Assert.fail(t.getClass().getName());
		}
	}

	@Describe(signature = "StdContact(Civ, String, String)",
			type = Type.PRE_CONS,
			value = "Doit lever une AE si le premier argument est null")
	@Test(expected = AssertionError.class)
	public void preStdContact4() {
		new StdContact(null, DUMMY_LAST, DUMMY_FIRST);
	}

	@Describe(signature = "StdContact(Civ, String, String)",
			type = Type.PRE_CONS,
			value = "Doit lever une AE si le deuxième argument est null")
	@Test(expected = AssertionError.class)
	public void preStdContact5() {
		new StdContact(DUMMY_CIV, null, DUMMY_FIRST);
	}

	@Describe(signature = "StdContact(Civ, String, String)",
			type = Type.PRE_CONS,
			value = "Doit lever une AE si le troisième argument est null")
	@Test(expected = AssertionError.class)
	public void preStdContact6() {
		new StdContact(DUMMY_CIV, DUMMY_LAST, null);
	}

	@Describe(signature = "StdContact(Civ, String, String)",
			type = Type.PRE_CONS,
			value = "Doit lever une AE si les deux derniers arguments sont simultanément vides")
	@Test(expected = AssertionError.class)
	public void preStdContact7() {
		new StdContact(DUMMY_CIV, EMPTY, EMPTY);
	}

	@Describe(signature = "StdContact(Civ, String, String)",
			type = Type.POST_CONS,
			value = "La civilité doit être égale au premier argument")
	@Test
	public void postStdContact4() {
		Contact c = new StdContact(DUMMY_CIV, DUMMY_LAST, DUMMY_FIRST);
		Assert.assertThat(c.getCivility(), CoreMatchers.equalTo(DUMMY_CIV));
	}

	@Describe(signature = "StdContact(Civ, String, String)",
			type = Type.POST_CONS,
			value = "Le nom doit être équivalent au deuxième argument")
	@Test
	public void postStdContact5() {
		Contact c = new StdContact(DUMMY_CIV, DUMMY_LAST, DUMMY_FIRST);
		Assert.assertThat(c.getLastName(), CoreMatchers.equalTo(DUMMY_LAST));
	}

	@Describe(signature = "StdContact(Civ, String, String)",
			type = Type.POST_CONS,
			value = "Le prénom doit être équivalent au troisième argument")
	@Test
	public void postStdContact6() {
		Contact c = new StdContact(DUMMY_CIV, DUMMY_LAST, DUMMY_FIRST);
		Assert.assertThat(c.getFirstName(), CoreMatchers.equalTo(DUMMY_FIRST));
	}
	
	@Describe(signature = "StdContact(Civ, String, String)",
			type = Type.INV_CONS,
			value = "L'invariant doit être satisfait en sortie")
	@Test
	public void invStdContact2() {
		Contact c = new StdContact(DUMMY_CIV, DUMMY_LAST, DUMMY_FIRST);
		inv(c);
	}
	

	@Describe(signature = "int compareTo(Contact)", type = Type.ERR_REQ,
			value = "Ne doit pas lever d'exception sur des données correctes")
	@Test
	public void errCompareTo1() {
		MultiTester.testCorrectBehaviour(new MultiTester.Testable<Contact[], Boolean>() {
			@Override
			public Boolean execute(Contact[] arg) {
				// The comparison result is discarded, because this test is only about compareTo
				// completing on every ordered pair of distinct universe contacts.
				arg[0].compareTo(arg[1]);
				return null;
			}
		}, getMapForAllContactPairsAssociatedWith(true));
	}

	@Describe(
			signature = "int compareTo(Contact)",
			type = Type.BHV_REQ,
			value = "Le résultat doit être <0 si this est plus petit que l'argument, =0 si this et l'argument sont égaux, ou >0 si this est plus grand que l'argument")
	@Test
	public void bhvCompareTo1() {
		MultiTester.testCorrectBehaviour(new MultiTester.Testable<Contact[], Boolean>() {
			@Override
			public Boolean execute(Contact[] arg) {
				// The expected sign is derived from comparing the three fields in order: last
				// name, first name, civility. Civility compares by enum ordinal, so UKN < MR < MRS
				// < MS.
				int last = arg[0].getLastName().compareTo(arg[1].getLastName());
				int first = arg[0].getFirstName().compareTo(arg[1].getFirstName());
				int civ = arg[0].getCivility().compareTo(arg[1].getCivility());
				int comp = arg[0].compareTo(arg[1]);
				// Accepts comp only when its sign matches the first nonzero field comparison. For
				// universe[5] against universe[6], last is "Dominique".compareTo("Pascal") < 0, so
				// comp must be negative whatever the first names give. For universe[0] against
				// universe[2], the names are equal and UKN < MR, so comp must be negative too. A
				// zero comp passes only when all three fields compare equal.
				if (comp < 0 && (last < 0 || last == 0 && first < 0)//
					|| comp < 0 && last == 0 && first == 0 && civ < 0 //
					|| comp == 0 && last == 0 && first == 0 && civ == 0 //
					|| comp > 0 && (last > 0 || last == 0 && first > 0) //
					|| comp > 0 && last == 0 && first == 0 && civ > 0) {
					return true;
				}
				return false;
			}
		}, getMapForAllContactPairsAssociatedWith(true));
	}
	
	@Describe(signature = "int compareTo(Contact)", type = Type.BHV_REQ,
			value = "La méthode compareTo doit être consistante avec la méthode equals")
	@Test
	public void bhvCompareTo2() {
		MultiTester.testCorrectBehaviour(new MultiTester.Testable<Contact[], Boolean>() {
			@Override
			public Boolean execute(Contact[] arg) {
				// Parsed as (compareTo(...) == 0) == equals(...), so a pair passes when both
				// report equal or both report different. universe[0] and universe[1] must give 0
				// and true.
				if (arg[0].compareTo(arg[1]) == 0 == arg[0].equals(arg[1])) {
					return true;
				}
				return false;
			}
		}, getMapForAllContactPairsAssociatedWith(true));
	}

	@Describe(signature = "int compareTo(Contact)", type = Type.PRE_REQ,
			value = "Doit lever une NullPointerException si l'argument est null")
	@Test(expected = NullPointerException.class)
	public void preCompareTo1() {
		contact = new StdContact(DUMMY_CIV, DUMMY_LAST, DUMMY_FIRST);
		// compareTo must reject null with NullPointerException, following the Comparable
		// convention, rather than with the AssertionError used by the other preconditions.
		contact.compareTo(null);
	}

	
	@Describe(signature = "boolean equals(Object)", type = Type.ERR_REQ,
			value = "Ne doit pas lever d'exception sur des données correctes")
	@Test
	public void errEquals1() {
		contact = new StdContact(DUMMY_CIV, DUMMY_LAST, DUMMY_FIRST);
		// equals must answer false for null and for an object that is not a Contact, rather than
		// throwing.
		Assert.assertThat(contact.equals(null), CoreMatchers.is(false));
		Assert.assertThat(contact.equals(new Object()), CoreMatchers.is(false));
		Assert.assertThat(contact.equals(contact), CoreMatchers.is(true));
	}

	@Describe(
			signature = "boolean equals(Object)",
			type = Type.BHV_REQ,
			value = "Le résultat doit être true ssi l'argument est un Contact dont le nom, le prénom et la civilité sont identiques à ceux de this")
	@Test
	public void bhvEquals1() {
		// Starts with every ordered pair marked false, then flips both orders of the one
		// content-equal pair to true. The content-matching put lets these new arrays overwrite the
		// existing entries instead of adding duplicates.
		Map<Contact[], Boolean> data = getMapForAllContactPairsAssociatedWith(false);
		data.put(new Contact[] { universe[0], universe[1] }, true);
		data.put(new Contact[] { universe[1], universe[0] }, true);
		MultiTester.testCorrectBehaviour(new MultiTester.Testable<Contact[], Boolean>() {
			@Override
			public Boolean execute(Contact[] arg) {
				return arg[0].equals(arg[1]);
			}
		}, data);
	}

	@Describe(signature = "int hashCode()", type = Type.BHV_REQ,
			value = "La méthode hashCode doit être consistante avec la méthode equals")
	@Test
	public void bhvHashCode1() {
		MultiTester.testCorrectBehaviour(new MultiTester.Testable<Contact[], Boolean>() {
					@Override
					public Boolean execute(Contact[] arg) {
						// Only pairs that are equal constrain hashCode; unequal pairs may share a
						// hash and still pass.
						if (arg[0].equals(arg[1]) && arg[0].hashCode() != arg[1].hashCode()) {
							return false;
						}
						return true;
					}
				}, getMapForAllContactPairsAssociatedWith(true));
	}
	

	@Describe(signature = "Contact evolve(Civ)", type = Type.ERR_CMD,
			value = "Ne doit pas lever d'exception sur des arguments corrects")
	@Test
	public void errEvolve1() {
		contact = new StdContact(DUMMY_CIV, DUMMY_LAST, DUMMY_FIRST);
		// Only checks that the permitted MS to MRS transition completes without an exception.
		contact.evolve(COMPAT_CIV);
	}

	@Describe(signature = "Contact evolve(Civ)", type = Type.PRE_CMD,
			value = "Doit lever une AE si l'argument n'est pas autorisé")
	@Test
	public void preEvolve1() {
		// Lists all 15 forbidden (from, to) pairs. The 4 starting civilities times 5 targets (the
		// 4 constants plus null) make 20, minus the 5 transitions that canEvolveTo permits.
		final Civ[][] badDataArray = new Civ[15][];
		badDataArray[0] = new Civ[] { Civ.UKN, null };
		badDataArray[1] = new Civ[] { Civ.UKN, Civ.UKN };
		badDataArray[2] = new Civ[] { Civ.MR, null };
		badDataArray[3] = new Civ[] { Civ.MR, Civ.UKN };
		badDataArray[4] = new Civ[] { Civ.MR, Civ.MR };
		badDataArray[5] = new Civ[] { Civ.MR, Civ.MRS };
		badDataArray[6] = new Civ[] { Civ.MR, Civ.MS };
		badDataArray[7] = new Civ[] { Civ.MRS, null };
		badDataArray[8] = new Civ[] { Civ.MRS, Civ.UKN };
		badDataArray[9] = new Civ[] { Civ.MRS, Civ.MR };
		badDataArray[10] = new Civ[] { Civ.MRS, Civ.MRS };
		badDataArray[11] = new Civ[] { Civ.MS, null };
		badDataArray[12] = new Civ[] { Civ.MS, Civ.UKN };
		badDataArray[13] = new Civ[] { Civ.MS, Civ.MR };
		badDataArray[14] = new Civ[] { Civ.MS, Civ.MS };
		MultiTester.testExceptionThrow(new MultiTester.Testable<Civ[], Void>() {
			@Override
			public Void execute(Civ[] arg) throws Exception {
				// A fresh contact is built for each pair so every evolve call starts from the
				// listed civility.
				Contact c = new StdContact(arg[0], DUMMY_LAST, DUMMY_FIRST);
				c.evolve(arg[1]);
				return null;
			}
		}, Arrays.asList(badDataArray), AssertionError.class);
	}

	@Describe(signature = "Contact evolve(Civ)", type = Type.POST_CMD,
			value = "La civilité doit correspondre à l'argument")
	@Test
	public void postEvolve1() {
		contact = new StdContact(DUMMY_CIV, DUMMY_LAST, DUMMY_FIRST);
		Contact result = contact.evolve(COMPAT_CIV);
		Assert.assertThat(result.getCivility(), CoreMatchers.equalTo(COMPAT_CIV));
	}

	/**
	 * @see Contact#evolve(Civ)
	 */
	@Describe(signature = "Contact evolve(Civ)", type = Type.POST_CMD,
			value = "Le nom doit être le même qu'avant")
	@Test
	public void postEvolve2() {
		contact = new StdContact(DUMMY_CIV, DUMMY_LAST, DUMMY_FIRST);
		Contact result = contact.evolve(COMPAT_CIV);
		// evolve returns a contact whose names must match the original's, so only the civility
		// changes.
		Assert.assertThat(result.getFirstName(), CoreMatchers.equalTo(DUMMY_FIRST));
		Assert.assertThat(result.getLastName(), CoreMatchers.equalTo(DUMMY_LAST));
	}
	
	@Describe(signature = "Contact evolve(Civ)", type = Type.INV_CMD,
			value = "L'invariant doit être satisfait en sortie")
	@Test
	public void invEvolve1() {
		contact = new StdContact(DUMMY_CIV, DUMMY_LAST, DUMMY_FIRST);
		Contact result = contact.evolve(COMPAT_CIV);
		inv(result);
	}
	
	
	// Invariant publique
	private static void inv(Contact c) {
		// The invariant is that no field is null and the two names are never both empty. toString
		// must also equal civility, first name and last name joined by single spaces.
		Assert.assertThat(c.getLastName(), CoreMatchers.notNullValue());
		Assert.assertThat(c.getFirstName(), CoreMatchers.notNullValue());
		Assert.assertThat(c.getCivility(), CoreMatchers.notNullValue());
		Assert.assertThat(c.getLastName().equals(EMPTY) && c.getFirstName().equals(EMPTY), CoreMatchers.is(false));
		// Civility is rendered through its toString. So MS with the dummy names must give "Mlle
		// Dugudule Goitremou", while UKN gives " Dugudule Goitremou" with a leading space.
		String expected = c.getCivility() + " " + c.getFirstName() + " " + c.getLastName();
		Assert.assertThat(expected, CoreMatchers.equalTo(c.toString()));
	}
	
	// Map dont les clés (paires de contacts) sont comparées par contenu
	private static Map<Contact[], Boolean> getMapForAllContactPairsAssociatedWith(boolean value) {
		// HashMap compares array keys by identity, so put is overridden to scan the existing
		// entries with Arrays.equals, which compares elements with equals. A matching key has its
		// value replaced instead of a second entry being added.
		Map<Contact[], Boolean> data = new HashMap<Contact[], Boolean>() {
			@Override
			public Boolean put(Contact[] key, Boolean v) {
				// Keys must be pairs of contacts; a null key or any other length is refused with
				// IllegalArgumentException.
				if (key == null || key.length != 2) throw new IllegalArgumentException();
				for (Entry<Contact[], Boolean> e : entrySet()) {
					if (Arrays.equals(e.getKey(), key)) {
						// Returns the previous value, as HashMap.put does for a key already
						// present.
						return e.setValue(v);
					}
				}
				return super.put(key, v);
			}
		};
		// Visits every ordered pair of distinct positions, 9 × 8 = 72 of them. Pairs whose
		// contacts are equal element by element, such as (0, 2) and (1, 2) when StdContact.equals
		// reports universe[0] and universe[1] equal, land on the same entry.
		for (int i = 0; i < universe.length; i++) {
			for (int j = 0; j < universe.length; j++) {
				if (i != j) {
					data.put(new Contact[] { universe[i], universe[j] }, value);
				}
			}
		}
		return data;
	}

}
