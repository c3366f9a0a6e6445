/*
 * JUnit 4 tests for the PhoneBook contract, each building a fresh book, running one operation and
 * then checking a precondition, postcondition or the invariant. Every test starts with
 * setPhoneBook, which stores the result of the overridable createPhoneBook in the shared book
 * field, and reads it back through getPhoneBook, so a subclass can point the whole suite at
 * another implementation by overriding the factory. Precondition tests pass only if the call
 * throws AssertionError, and behaviour tests check that phoneNumbers and contacts return live
 * views. The inv method checks the invariant after constructors and commands, and snapShot freezes
 * a live list before a change so it can be compared afterwards.
 */
package serie04;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.hamcrest.CoreMatchers.is;
import static org.hamcrest.CoreMatchers.notNullValue;
import static org.hamcrest.Matchers.greaterThan;
import static org.junit.Assert.assertThat;
import static util.Type.BHV_REQ;
import static util.Type.ERR_CONS;
import static util.Type.INV_CMD;
import static util.Type.INV_CONS;
import static util.Type.POST_CMD;
import static util.Type.POST_CONS;
import static util.Type.PRE_CMD;
import static util.Type.PRE_REQ;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NavigableSet;

import org.junit.After;
import org.junit.Test;

import util.Describe;

public class StdPhoneBookTest {

	/**
	 * A single number used wherever the exact value doesn't matter; tests that need two numbers
	 * add "456" or "789" beside it.
	 */
	protected static final String DUMMY_NB = "123";
	/**
	 * A fixed-size one-element list built from DUMMY_NB; it is passed to addEntry and also serves
	 * as the expected result in postDeletePhoneNumber1, where an untouched entry must still equal
	 * exactly this list.
	 */
	protected static final List<String> DUMMY_NB_LIST = Arrays.asList(DUMMY_NB);
	/**
	 * Stub contacts used as phone book keys; bruno is the contact almost every test adds, and
	 * marcel is added only where a second entry is needed.
	 */
	private final Contact bruno = new ContactStub(0, Civ.MS);
	private final Contact marcel = new ContactStub(1, Civ.MR);
	/**
	 * Built with the one-argument stub constructor and reached only through the contacts array and
	 * getContact.
	 */
	private final Contact philippe = new ContactStub(2);

	/**
	 * Indexed by getContact, so valid indices are 0 to 2; any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private final Contact[] contacts = new Contact[] { bruno, marcel, philippe };
	/**
	 * Contacts that no test here adds to a book; verifyContactConstraints uses them as absent
	 * probes to check that contains agrees with contacts().
	 */
	private final Contact[] noContact = new Contact[] { new ContactStub(3, Civ.MS), new ContactStub(4, Civ.MS) };
	
	/**
	 * Shared by every test method; it stays null until setPhoneBook runs, and tearDown clears it
	 * again after each test.
	 */
	private PhoneBook book;
	
	/**
	 * Crée un nouvel annuaire. Cette méthode peut être
	 * redéfinie par les classes dérivées de {@link StdPhoneBookTest}.
	 * @return une nouvelle instance d'annuaire.
	 */
	protected PhoneBook createPhoneBook() {
		// Default factory; any subclass that overrides this runs every test below against its own
		// PhoneBook implementation.
		return new StdPhoneBook();
	}
	
	/**
	 * Initialise l'annuaire en utilisant <code>createPhoneBook()</code>.
	 */
	protected void setPhoneBook() {
		// Each test calls this first, so no test ever sees entries left over from another one.
		book = createPhoneBook();
	}
	
	protected PhoneBook getPhoneBook() {
		// Returns null if setPhoneBook has not been called in the current test.
		return book;
	}
	
	protected Contact getContact(int i) {
		// Lets subclasses reach the same stub contacts that the private fields hold, by position.
		return contacts[i];
	}
	
	@After
	public void tearDown() {
		// Drops the reference after each test so the book built in one test is never reused in the
		// next.
		book = null;
	}

	@Describe(signature = "StdPhoneBook()", type = ERR_CONS, value = "Ne doit pas lever d'exception")
	@Test
	public void errStdPhoneBook1() {
		// No assertion: the test passes as long as building the book throws nothing.
		setPhoneBook();
	}

	@Describe(signature = "StdPhoneBook()", type = POST_CONS, value = "L'annuaire doit \u00eatre vide")
	@Test
	public void postStdPhoneBook1() {
		setPhoneBook();
		assertThat(getPhoneBook().isEmpty(), is(true));
	}

	@Describe(signature = "StdPhoneBook()", type = INV_CONS, value = "L'invariant doit \u00eatre satisfait en sortie")
	@Test
	public void invStdPhoneBook1() {
		setPhoneBook();
		// Checks the invariant on a freshly built, empty book, which exercises the empty branch of
		// verifyContactConstraints.
		inv(getPhoneBook());
	}

	@Describe(signature = "String firstPhoneNumber(Contact)", type = PRE_REQ, value = "Doit lever une AE si l'argument est null")
	@Test(expected = AssertionError.class)
	public void preFirstPhoneNumber1() {
		setPhoneBook();
		// Passes only if the null argument makes the call throw AssertionError.
		getPhoneBook().firstPhoneNumber(null);
	}

	@Describe(signature = "String firstPhoneNumber(Contact)", type = PRE_REQ, value = "Doit lever une AE si l'argument n'est pas pr\u00e9sent dans l'annuaire")
	@Test(expected = AssertionError.class)
	public void preFirstPhoneNumber2() {
		setPhoneBook();
		// The book is empty, so bruno is certainly absent and the precondition is violated.
		getPhoneBook().firstPhoneNumber(bruno);		
	}
	
	@Describe(signature = "List<String> phoneNumbers(Contact)", type = PRE_REQ, value = "Doit lever une AE si l'argument est null")
	@Test(expected = AssertionError.class)
	public void prePhoneNumbers1() {
		setPhoneBook();
		getPhoneBook().phoneNumbers(null);
	}

	@Describe(signature = "List<String> phoneNumbers(Contact)", type = PRE_REQ, value = "Doit lever une AE si l'argument n'est pas pr\u00e9sent dans l'annuaire")
	@Test(expected = AssertionError.class)
	public void prePhoneNumbers2() {
		setPhoneBook();
		getPhoneBook().phoneNumbers(bruno);		
	}
	
	
	@Describe(signature = "List<String> phoneNumbers(Contact)", type = BHV_REQ, 
			value = "Le r\u00e9sultat doit \u00eatre une liste non modifiable", depends = "PhoneBook.addEntry")
	@Test(expected = UnsupportedOperationException.class)
	public void postPhoneNumbers1() {
		setPhoneBook();
		// One entry is added first so the phoneNumbers call that follows meets its precondition;
		// only the add on the result may fail.
		getPhoneBook().addEntry(bruno, DUMMY_NB_LIST);
		List<String> pn = getPhoneBook().phoneNumbers(bruno);
		// The test passes only if this add throws UnsupportedOperationException, which means the
		// returned list is unmodifiable.
		pn.add("456");
	}

	@Describe(signature = "List<String> phoneNumbers(Contact)", type = BHV_REQ, 
			value = "Toute modification ult\u00e9rieure de l'annuaire doit \u00eatre r\u00e9percut\u00e9e sur le r\u00e9sultat", 
			depends = { "PhoneBook.addEntry", "PhoneBook.deletePhoneNumber", "PhoneBook.addPhoneNumber" })
	@Test
	public void postPhoneNumbers2() {
		setPhoneBook();
		getPhoneBook().addEntry(bruno, Arrays.asList("123","456")); // Ajout d'une entrée à deux numéros
		List<String> pn = getPhoneBook().phoneNumbers(bruno); // Vue sur les numéros
		getPhoneBook().deletePhoneNumber(bruno, "123"); // Suppression d'un n°
		// pn is kept as a live view rather than copied: after deleting "123" both lists must read
		// ["456"], and after adding "789" both must read ["456","789"]. If phoneNumbers returned a
		// copy, pn would still hold ["123","456"] and this assertion would fail.
		assertThat(getPhoneBook().phoneNumbers(bruno), equalTo(pn));
		getPhoneBook().addPhoneNumber(bruno, "789"); // Ajout d'un n°
		assertThat(getPhoneBook().phoneNumbers(bruno), equalTo(pn));		
	}
	
	@Describe(signature = "List<String> phoneNumbers(Contact)", type = BHV_REQ, 
			value = "Les num\u00e9ros du r\u00e9sultat doivent \u00eatre uniques",
			depends = "PhoneBook.addEntry")
	@Test
	public void postPhoneNumbers3() {
		setPhoneBook();
		// "123" is given twice so that the resulting list must drop one occurrence.
		getPhoneBook().addEntry(bruno, Arrays.asList("123","456","123"));
		List<String> pn = getPhoneBook().phoneNumbers(bruno);
		for (String n : pn) {
			// indexOf and lastIndexOf agree only for a number that occurs once; a kept duplicate
			// in ["123","456","123"] would give 0 against 2 and fail.
			assertThat(pn.indexOf(n), is(pn.lastIndexOf(n)));			
		}
	}
	
	@Describe(signature = "NavigableSet<Contact> contacts()", type = BHV_REQ, 
			value = "L'ajout d'\u00e9l\u00e9ments au r\u00e9sultat doit \u00eatre impossible")
	@Test(expected = UnsupportedOperationException.class)
	public void postContacts1() {
		setPhoneBook();
		NavigableSet<Contact> actualSet = getPhoneBook().contacts();
		// Must throw UnsupportedOperationException even on an empty book, since adding to the
		// contact set is never allowed.
		actualSet.add(bruno);
	}
	
	@Describe(signature = "NavigableSet<Contact> contacts()", type = BHV_REQ, 
			value = "L'ajout ult\u00e9rieur d'entr\u00e9es dans l'annuaire doit modifier le r\u00e9sultat en cons\u00e9quence",
			depends = "PhoneBook.addEntry")
	@Test
	public void postContacts2() {
		setPhoneBook();
		// The view is taken before the entry is added, so finding bruno and a size of 1 afterwards
		// proves the set tracks later additions.
		NavigableSet<Contact> actualSet = getPhoneBook().contacts();
		getPhoneBook().addEntry(bruno, DUMMY_NB_LIST);
		assertThat(actualSet.contains(bruno), is(true));
		assertThat(actualSet.size(), is(1));
	}
	
	@Describe(signature = "NavigableSet<Contact> contacts()", type = BHV_REQ, 
			value = "Le retrait ult\u00e9rieur d'entr\u00e9es de l'annuaire doit modifier le r\u00e9sultat en cons\u00e9quence",
			depends = {"PhoneBook.addEntry", "PhoneBook.removeEntry" })
	@Test
	public void postContacts3() {
		setPhoneBook();
		getPhoneBook().addEntry(bruno, DUMMY_NB_LIST);
		NavigableSet<Contact> actualSet = getPhoneBook().contacts();
		getPhoneBook().removeEntry(bruno);
		// The set obtained while bruno was present must become empty once his entry is removed
		// from the book.
		assertThat(actualSet.isEmpty(), is(true));
	}
	
	@Describe(signature = "NavigableSet<Contact> contacts()", type = BHV_REQ, 
			value = "Le retrait ult\u00e9rieur d'\u00e9l\u00e9ments du r\u00e9sultat doit modifier l'annuaire en cons\u00e9quence",
			depends = "PhoneBook.addEntry")
	@Test
	public void postContacts4() {
		setPhoneBook();
		getPhoneBook().addEntry(bruno, DUMMY_NB_LIST);
		NavigableSet<Contact> actualSet = getPhoneBook().contacts();
		// Removing through the view must delete the whole entry from the book: the set rejects
		// additions but supports removal.
		actualSet.remove(bruno);
		assertThat(getPhoneBook().isEmpty(), is(true));
	}
	
	@Describe(signature = "boolean contains(Contact)", type = PRE_REQ, value = "Doit lever une AE si l'argument est null")
	@Test(expected = AssertionError.class)	
	public void preContains1() {
		setPhoneBook();
		// Passes only if contains rejects a null contact with AssertionError.
		getPhoneBook().contains(null);				
	}
	
	// ---------------------------------------------------------------------------------------
	
	@Describe(signature = "void addEntry(Contact, List<String>)", type = PRE_CMD, value = "Doit lever une AE si le premier argument est null")
	@Test(expected = AssertionError.class)
	public void preAddEntry1() {
		setPhoneBook();
		getPhoneBook().addEntry(null, DUMMY_NB_LIST);
	}
	
	@Describe(signature = "void addEntry(Contact, List<String>)", type = PRE_CMD, value = "Doit lever une AE si le premier argument est pr\u00e9sent dans l'annuaire")
	@Test(expected = AssertionError.class)
	public void preAddEntry2() {
		setPhoneBook();
		getPhoneBook().addEntry(bruno, DUMMY_NB_LIST);
		// The first call makes bruno present, so the second violates the "not already present"
		// precondition.
		getPhoneBook().addEntry(bruno, DUMMY_NB_LIST);
	}

	@Describe(signature = "void addEntry(Contact, List<String>)", type = PRE_CMD, value = "Doit lever une AE si le second argument est null")
	@Test(expected = AssertionError.class)
	public void preAddEntry3() {
		setPhoneBook();
		getPhoneBook().addEntry(bruno, null);
	}

	@Describe(signature = "void addEntry(Contact, List<String>)", type = PRE_CMD, value = "Doit lever une AE si le second argument est vide")
	@Test(expected = AssertionError.class)
	public void preAddEntry4() {
		setPhoneBook();
		// An empty but non-null number list, as opposed to the null list of preAddEntry3.
		getPhoneBook().addEntry(bruno, new ArrayList<>());
	}

	@Describe(signature = "void addEntry(Contact, List<String>)", type = POST_CMD, value = "L'annuaire doit contenir le premier argument")
	@Test
	public void postAddEntry1() {
		setPhoneBook();
		getPhoneBook().addEntry(bruno, DUMMY_NB_LIST);
		assertThat(getPhoneBook().contains(bruno), is(true));
	}

	@Describe(signature = "void addEntry(Contact, List<String>)", type = POST_CMD, 
			value = "L'annuaire doit contenir une liste de num\u00e9ros plac\u00e9s dans le m\u00eame ordre que le deuxi\u00e8me argument mais sans doublon")
	@Test
	public void postAddEntry2() {
		setPhoneBook();
		List<String> numsBefore = Arrays.asList("123","456", "123");
		List<String> numsAfter = Arrays.asList("123","456");
		getPhoneBook().addEntry(bruno, numsBefore);
		// Duplicates are dropped while the first occurrences keep their order: ["123","456","123"]
		// becomes ["123","456"].
		assertThat(getPhoneBook().phoneNumbers(bruno), equalTo(numsAfter));
	}
	
	@Describe(signature = "void addEntry(Contact, List<String>)", type = INV_CMD, value = "L'invariant doit \u00eatre satisfait en sortie")
	@Test
	public void invAddEntry1() {
		setPhoneBook();
		getPhoneBook().addEntry(bruno, DUMMY_NB_LIST);
		// Checks the invariant on a book holding one contact with one number.
		inv(getPhoneBook());
	}
	
	// ---------------------------------------------------------------------------------------
	
	@Describe(signature = "void addPhoneNumber(Contact, String)", type = PRE_CMD, value = "Doit lever une AE si le premier argument est null")
	@Test(expected = AssertionError.class)
	public void preAddPhoneNumber1() {
		setPhoneBook();
		// Passes only if a null contact makes addPhoneNumber throw AssertionError.
		getPhoneBook().addPhoneNumber(null, DUMMY_NB);
	}
	
	@Describe(signature = "void addPhoneNumber(Contact, String)", type = PRE_CMD, value = "Doit lever une AE si le second argument est null")
	@Test(expected = AssertionError.class)
	public void preAddPhoneNumber2() {
		setPhoneBook();
		getPhoneBook().addPhoneNumber(bruno, null);
	}

	@Describe(signature = "void addPhoneNumber(Contact, String)", type = PRE_CMD, value = "Doit lever une AE si le second argument est vide")
	@Test(expected = AssertionError.class)
	public void preAddPhoneNumber3() {
		setPhoneBook();
		// The empty string is the only case where the number is non-null yet rejected.
		getPhoneBook().addPhoneNumber(bruno, "");
	}
	
	@Describe(signature = "void addPhoneNumber(Contact, String)", type = POST_CMD, 
			value = "Si l'annuaire contenait d\u00e9j\u00e0 le premier argument celui-ci est toujours dans l'annuaire")
	@Test
	public void postAddPhoneNumber1() {
		setPhoneBook();
		// The first call creates bruno's entry, so the second call below runs against a contact
		// that is already present.
		getPhoneBook().addPhoneNumber(bruno, "123");
		getPhoneBook().addPhoneNumber(bruno, "456");
		assertThat(getPhoneBook().contains(bruno), is(true));
	}
	
	@Describe(signature = "void addPhoneNumber(Contact, String)", type = POST_CMD, 
			value = "Si l'annuaire contenait d\u00e9j\u00e0 le premier argument et si le second argument \u00e9tait d\u00e9j\u00e0 dans la liste de ses num\u00e9ros, alors rien n'a chang\u00e9")
	@Test
	public void postAddPhoneNumber2() {
		setPhoneBook();
		getPhoneBook().addPhoneNumber(bruno, "123");
		// A copy is taken because phoneNumbers returns a live view; comparing against the view
		// itself would pass whatever the second call did.
		List<String> pn = snapShot(getPhoneBook().phoneNumbers(bruno));
		getPhoneBook().addPhoneNumber(bruno, "123");
		assertThat(getPhoneBook().phoneNumbers(bruno), equalTo(pn));
	}
	
	@Describe(signature = "void addPhoneNumber(Contact, String)", type = POST_CMD, 
			value = "Si l'annuaire contenait d\u00e9j\u00e0 le premier argument et si le second argument n'\u00e9tait pas dans la liste de ses num\u00e9ros, alors le second argument a \u00e9t\u00e9 ajout\u00e9 \u00e0 la fin de cette liste")
	@Test
	public void postAddPhoneNumber3() {
		setPhoneBook();
		getPhoneBook().addPhoneNumber(bruno, "123");
		// The copy is an ArrayList, so unlike the list phoneNumbers returns it can take the add
		// below.
		List<String> pn1 = snapShot(getPhoneBook().phoneNumbers(bruno));
		getPhoneBook().addPhoneNumber(bruno, "456");
		List<String> pn2 = snapShot(getPhoneBook().phoneNumbers(bruno));
		pn1.add("456"); //Ajout du nouveau numéro
		// ["123"] plus "456" must equal the new list ["123","456"], which means the new number was
		// appended at the end.
		assertThat(pn1, equalTo(pn2));
	}
	
	@Describe(signature = "void addPhoneNumber(Contact, String)", type = POST_CMD, 
			value = "Si l'annuaire ne contenait pas le premier argument celui-ci a \u00e9t\u00e9 rajout\u00e9")
	@Test
	public void postAddPhoneNumber4() {
		setPhoneBook();
		getPhoneBook().addPhoneNumber(bruno, "123");
		assertThat(getPhoneBook().contains(bruno), is(true));
	}
	
	@Describe(signature = "void addPhoneNumber(Contact, String)", type = POST_CMD, 
			value = "Si l'annuaire ne contenait pas le premier argument, alors sa liste de num\u00e9ros contient uniquement le second argument")
	@Test
	public void postAddPhoneNumber5() {
		setPhoneBook();
		getPhoneBook().addPhoneNumber(bruno, "123");
		// After the first call on an absent contact, the entry must hold exactly the one number
		// ["123"].
		final List<String> expected = Arrays.asList("123"); 
		assertThat(getPhoneBook().phoneNumbers(bruno), equalTo(expected));
	}
	
	@Describe(signature = "void addPhoneNumber(Contact, String)", type = INV_CMD, value = "L'invariant doit \u00eatre satisfait en sortie")
	@Test
	public void invAddPhoneNumber1() {
		setPhoneBook();
		getPhoneBook().addPhoneNumber(bruno, "123");
		// Checks the invariant after addPhoneNumber has created a new entry.
		inv(getPhoneBook());
	}
	
	// ---------------------------------------------------------------------------------------
	
	@Describe(signature = "void removeEntry(Contact)", type = PRE_CMD, value = "Doit lever une AE si l'argument est null")
	@Test(expected = AssertionError.class)
	public void preRemoveEntry1() {
		setPhoneBook();
		getPhoneBook().removeEntry(null);
	}

	@Describe(signature = "void removeEntry(Contact)", type = PRE_CMD, value = "Doit lever une AE si l'argument n'est pas pr\u00e9sent dans l'annuaire")
	@Test(expected = AssertionError.class)
	public void preRemoveEntry2() {
		setPhoneBook();
		// bruno was never added, so removing him violates the presence precondition.
		getPhoneBook().removeEntry(bruno);
	}

	@Describe(signature = "void removeEntry(Contact)", type = POST_CMD, value = "L'annuaire doit avoir supprim\u00e9 l'argument", depends = "PhoneBook.addEntry")
	@Test
	public void postRemoveEntry1() {
		setPhoneBook();
		getPhoneBook().addEntry(bruno, DUMMY_NB_LIST);
		getPhoneBook().removeEntry(bruno);
		// bruno must be gone after he was added and then removed.
		assertThat(getPhoneBook().contains(bruno), is(false));
	}

	@Describe(signature = "void removeEntry(Contact)", type = INV_CMD, value = "L'invariant doit \u00eatre satisfait en sortie")
	@Test
	public void invRemoveEntry1() {
		setPhoneBook();
		getPhoneBook().addEntry(bruno, DUMMY_NB_LIST);
		getPhoneBook().removeEntry(bruno);
		// Checks the invariant on the empty book left after removing the only entry.
		inv(getPhoneBook());
	}
	
	// ---------------------------------------------------------------------------------------
	
	@Describe(signature = "void deletePhoneNumber(Contact, String)", type = PRE_CMD, value = "Doit lever une AE si le premier argument est null")
	@Test(expected = AssertionError.class)
	public void preDeletePhoneNumber1() {
		setPhoneBook();
		getPhoneBook().deletePhoneNumber(null, DUMMY_NB);
	}
	
	@Describe(signature = "void deletePhoneNumber(Contact, String)", type = PRE_CMD, value = "Doit lever une AE si le premier argument n'est pas dans l'annuaire")
	@Test(expected = AssertionError.class)
	public void preDeletePhoneNumber2() {
		setPhoneBook();
		// The book is empty, so bruno is not present.
		getPhoneBook().deletePhoneNumber(bruno, DUMMY_NB);
	}

	@Describe(signature = "void deletePhoneNumber(Contact, String)", type = PRE_CMD, value = "Doit lever une AE si le second argument est null")
	@Test(expected = AssertionError.class)
	public void preDeletePhoneNumber3() {
		setPhoneBook();
		// bruno is also absent here, so this call violates two preconditions at once; either one
		// leads to the expected AssertionError.
		getPhoneBook().deletePhoneNumber(bruno, null);
	}

	@Describe(signature = "void deletePhoneNumber(Contact, String)", type = PRE_CMD, value = "Doit lever une AE si le second argument est vide")
	@Test(expected = AssertionError.class)
	public void preDeletePhoneNumber4() {
		setPhoneBook();
		getPhoneBook().deletePhoneNumber(bruno, "");
	}

	@Describe(signature = "void deletePhoneNumber(Contact, String)", type = POST_CMD, 
			value = "L'annuaire doit rester inchang\u00e9 si le second argument n'\u00e9tait pas un num\u00e9ro pour le premier argument",
			depends = "PhoneBook.addEntry")
	@Test
	public void postDeletePhoneNumber1() {
		setPhoneBook();
		getPhoneBook().addEntry(bruno, DUMMY_NB_LIST);
		getPhoneBook().addEntry(marcel, DUMMY_NB_LIST);
		// "456" was never one of bruno's numbers; the checks below expect both bruno's entry and
		// marcel's to stay exactly ["123"].
		getPhoneBook().deletePhoneNumber(bruno, "456");
		assertThat(getPhoneBook().contains(bruno), is(true));
		assertThat(getPhoneBook().phoneNumbers(bruno), equalTo(DUMMY_NB_LIST));
		assertThat(getPhoneBook().contains(marcel), is(true));
		assertThat(getPhoneBook().phoneNumbers(marcel), equalTo(DUMMY_NB_LIST));
	}
	
	@Describe(signature = "void deletePhoneNumber(Contact, String)", type = POST_CMD, 
			value = "L'annuaire doit n'avoir supprim\u00e9 que le second argument de la liste des num\u00e9ros du premier argument si le premier argument poss\u00e9dait plusieurs num\u00e9ros (dont le second argument) dans l'annuaire",
			depends = "PhoneBook.addEntry")
	@Test
	public void postDeletePhoneNumber2() {
		setPhoneBook();
		getPhoneBook().addEntry(bruno, Arrays.asList("123", "456", "789"));
		getPhoneBook().deletePhoneNumber(bruno, "456");
		// Only the matching number goes and the rest keep their order: ["123","456","789"] becomes
		// ["123","789"].
		assertThat(getPhoneBook().phoneNumbers(bruno), equalTo(Arrays.asList("123", "789")));
	}
	
	@Describe(signature = "void deletePhoneNumber(Contact, String)", type = POST_CMD, 
			value = "L'annuaire doit avoir supprim\u00e9 l'entr\u00e9e correspondant au premier argument si celui-ci ne poss\u00e9dait que le second argument comme num\u00e9ro dans l'annuaire",
			depends = "PhoneBook.addEntry")
	@Test
	public void postDeletePhoneNumber3() {
		setPhoneBook();
		getPhoneBook().addEntry(bruno, DUMMY_NB_LIST);
		// Deleting a contact's only number removes the whole entry, and since bruno was the sole
		// entry the book becomes empty.
		getPhoneBook().deletePhoneNumber(bruno, DUMMY_NB);
		assertThat(getPhoneBook().isEmpty(), is(true));
	}
	
	@Describe(signature = "void deletePhoneNumber(Contact, String)", type = INV_CMD, value = "L'invariant doit \u00eatre satisfait en sortie", depends = "PhoneBook.addEntry")
	@Test
	public void invDeletePhoneNumber1() {
		setPhoneBook();
		// Two numbers are given so that the deletion leaves a non-empty entry and the invariant is
		// checked on a book that still holds a contact.
		getPhoneBook().addEntry(bruno, Arrays.asList(DUMMY_NB, "456"));
		getPhoneBook().deletePhoneNumber(bruno, "456");
		inv(getPhoneBook());
	}
	
	// ---------------------------------------------------------------------------------------
	
	@Describe(signature = "void clear()", type = POST_CMD, value = "L'annuaire doit \u00eatre vide", depends = "PhoneBook.addEntry")
	@Test
	public void postClear1() {
		setPhoneBook();
		getPhoneBook().addEntry(bruno, DUMMY_NB_LIST);
		getPhoneBook().addEntry(marcel, DUMMY_NB_LIST);
		// clear must empty a book holding two entries.
		getPhoneBook().clear();
		assertThat(getPhoneBook().isEmpty(), is(true));
	}

	@Describe(signature = "void clear()", type = INV_CMD, value = "L'invariant doit \u00eatre satisfait en sortie", depends = "PhoneBook.addEntry")
	@Test
	public void invClear1() {
		setPhoneBook();
		getPhoneBook().addEntry(bruno, DUMMY_NB_LIST);
		getPhoneBook().addEntry(marcel, DUMMY_NB_LIST);
		getPhoneBook().clear();
		// Checks the invariant on the empty book left by clear.
		inv(getPhoneBook());
	}
	
	// ---------------------------------------------------------------------------------------
	
	/**
	 * Vérifie l'invariant de l'annuaire.
	 * 
	 * @param pb
	 *            l'annuaire à tester
	 */
	public void inv(PhoneBook pb) {
		// Invariant d'un annuaire
		
		// I. L'ensemble des contacts existe
		assertThat(pb.contacts(), notNullValue());

		// II. L'annuaire est vide ssi sa liste est vide
		assertThat(pb.isEmpty(), is(pb.contacts().size() == 0));
		
		// III. contains est cohérent avec l'ensemble des contacts
		verifyContactConstraints(pb);
		
		// IV pour chaque contact...
		for (Contact c : pb.contacts()) {
			//   V. la liste des numéros a une valeur réelle
			assertThat(pb.phoneNumbers(c), notNullValue());
			
			//   VI. la liste des numéros ne peut être vide
			assertThat(pb.phoneNumbers(c).size(), greaterThan(0));
			
			//   VII. Le premier numéro est le premier de la liste
			assertThat(pb.firstPhoneNumber(c), equalTo(pb.phoneNumbers(c).get(0)));
			
			//   VIII. les numéros de l'annuaire sont uniques dans la liste associée au contact
			for (String n : pb.phoneNumbers(c)) {
				// The list is fetched again through phoneNumbers(c) on each call, so this works
				// for every contact listed by contacts(). For ["123","456"], "123" gives 0 for
				// both indexOf and lastIndexOf, but a duplicate at index 2 would make lastIndexOf
				// return 2 and fail.
				assertThat(pb.phoneNumbers(c).lastIndexOf(n), is(pb.phoneNumbers(c).indexOf(n)));
			}			
		}
	}
	
	/**
	 * Vérifie la cohérence de contains avec l'ensemble des contacts de l'annuaire.
	 * 
	 * @param pb 
	 *            l'annuaire à tester 
	 */	
	protected void verifyContactConstraints(PhoneBook pb) {
		// Called from inv; it checks both directions, so listed contacts must be reported by
		// contains and probe contacts must be reported the same way by contains and by the set.
		NavigableSet<Contact> pbcontacts = pb.contacts();
		// The kind of probe used depends on whether the book is empty and, if not, on the class of
		// its first contact.
		if (pbcontacts.size() > 0) {
			// Si le premier contact est un faux contact
			if (pbcontacts.first() instanceof ContactStub) {
				// Pour chacun des contacts 'faux'
				for (Contact c : noContact) {
					// None of these stubs is ever added, so contains must give the same answer as
					// the set, normally false.
					assertThat(pb.contains(c), is(pb.contacts().contains(c)));
				}
			}
			// Sinon c'est un vrai contact
			else {
				// When the first contact is not a ContactStub, a StdContact is used as the probe
				// instead. Only the first element decides, so a book mixing both kinds is probed
				// with the kind of its first contact.
				for (Contact c : new Contact[] { new StdContact("monsieur","machin") }) {
					assertThat(pb.contains(c), is(pb.contacts().contains(c)));
				}				
			}
			// Pour chacun des contacts de l'annuaire
			for (Contact c : pb.contacts()) {
				// Each contact listed by the set must also be reported present by contains.
				assertThat(pb.contains(c), is(true));
			}				
		}
		else {
			// Pour chacun des contacts 'faux'
			for (Contact c : noContact) {
				// The set is empty here, so contains must return false for each probe stub.
				assertThat(pb.contains(c), is(pb.contacts().contains(c)));
			}			
		}
	}

	/**
	 * Crée une copie d'une liste de chaînes de caractères passée en paramètre.
	 * @param lst la liste à dupliquer
	 * @return l'instantané de la liste.
	 */
	private static List<String> snapShot(List<String> lst) {
		// The copy is a new ArrayList sized to the source, so later changes to the book don't
		// affect it and tests can add to it; an empty list gives an empty copy.
		List<String> clone = new ArrayList<>(lst.size());
		for (String s : lst)
			clone.add(s);
		return clone;
	}
	
}
