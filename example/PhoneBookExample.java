import java.util.Arrays;

import serie04.Civ;
import serie04.Contact;
import serie04.PhoneBook;
import serie04.StdContact;
import serie04.StdPhoneBook;

/**
 * Builds a few contacts, evolves one, fills a phone book, deletes a number and prints the
 * contacts in order with their numbers.
 */
public class PhoneBookExample {

	public static void main(String[] args) {
		Contact alice = new StdContact(Civ.MS, "Martin", "Alice");
		Contact bob = new StdContact(Civ.MR, "Durand", "Bob");
		Contact claude = new StdContact("Martin", "Claude");

		// Alice marries: Miss becomes Missis, with the same names.
		alice = alice.evolve(Civ.MRS);

		PhoneBook book = new StdPhoneBook();
		book.addEntry(alice, Arrays.asList("0601020304", "0102030405", "0601020304"));
		book.addEntry(bob, Arrays.asList("0611223344"));
		book.addPhoneNumber(claude, "0499887766");
		book.addPhoneNumber(claude, "0388776655");
		book.deletePhoneNumber(claude, "0499887766");

		for (Contact c : book.contacts()) {
			System.out.println(c + " : " + book.phoneNumbers(c));
		}
	}
}
