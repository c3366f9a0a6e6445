package serie04;

import java.util.List;
import java.util.NavigableSet;

/**
 * A phone book: each of its contacts is associated with a list of phone numbers.
 * 
 * @inv <pre>
 *     contacts() != null
 *     isEmpty() == (contacts().size() == 0)
 *     forall c : contains(c) == contacts().contains(c)
 *     forall c in contacts() :
 *         phoneNumbers(c) != null && phoneNumbers(c).size() > 0
 *         firstPhoneNumber(c).equals(phoneNumbers(c).get(0))
 *         phoneNumbers(c) holds no number twice </pre>
 */
public interface PhoneBook {

	// REQUETES

	/**
	 * The first phone number of <code>p</code>.
	 * 
	 * @pre <pre>
	 *     p != null && contains(p) </pre>
	 */
	String firstPhoneNumber(Contact p);

	/**
	 * The phone numbers of <code>p</code>: a view that cannot be changed through it, and that
	 * shows later changes made through this book.
	 * 
	 * @pre <pre>
	 *     p != null && contains(p) </pre>
	 */
	List<String> phoneNumbers(Contact p);

	/**
	 * The contacts of this book, in their natural order: a view to which nothing can be added,
	 * through which an entry can be removed from this book, and that shows later changes made
	 * through this book.
	 */
	NavigableSet<Contact> contacts();

	/**
	 * Tells whether <code>p</code> has an entry in this book.
	 * 
	 * @pre <pre>
	 *     p != null </pre>
	 */
	boolean contains(Contact p);

	/**
	 * Tells whether this book has no entry.
	 */
	boolean isEmpty();

	// COMMANDES

	/**
	 * Adds an entry for <code>p</code> with the numbers of <code>nums</code>, in the same order
	 * but without duplicates.
	 * 
	 * @pre <pre>
	 *     p != null && !contains(p)
	 *     nums != null && nums.size() > 0 </pre>
	 * @post <pre>
	 *     contains(p)
	 *     phoneNumbers(p) is nums without its later duplicates </pre>
	 */
	void addEntry(Contact p, List<String> nums);

	/**
	 * Adds the number <code>n</code> at the end of the numbers of <code>p</code>, unless
	 * <code>p</code> has it already. Creates the entry of <code>p</code> if there is none.
	 * 
	 * @pre <pre>
	 *     p != null
	 *     n != null && !n.equals("") </pre>
	 * @post <pre>
	 *     contains(p)
	 *     old contains(p) && old phoneNumbers(p).contains(n)
	 *         ==> phoneNumbers(p).equals(old phoneNumbers(p))
	 *     old contains(p) && !old phoneNumbers(p).contains(n)
	 *         ==> phoneNumbers(p) is old phoneNumbers(p) followed by n
	 *     !old contains(p)
	 *         ==> phoneNumbers(p) is the list of n alone </pre>
	 */
	void addPhoneNumber(Contact p, String n);

	/**
	 * Removes the entry of <code>p</code>.
	 * 
	 * @pre <pre>
	 *     p != null && contains(p) </pre>
	 * @post <pre>
	 *     !contains(p) </pre>
	 */
	void removeEntry(Contact p);

	/**
	 * Removes the number <code>n</code> from the numbers of <code>p</code>, and the entry of
	 * <code>p</code> when <code>n</code> was its only number. Nothing changes when
	 * <code>p</code> does not have <code>n</code>.
	 * 
	 * @pre <pre>
	 *     p != null && contains(p)
	 *     n != null && !n.equals("") </pre>
	 * @post <pre>
	 *     !old phoneNumbers(p).contains(n)
	 *         ==> nothing has changed
	 *     old phoneNumbers(p).equals([n])
	 *         ==> !contains(p)
	 *     old phoneNumbers(p).contains(n) && old phoneNumbers(p).size() > 1
	 *         ==> phoneNumbers(p) is old phoneNumbers(p) without n </pre>
	 */
	void deletePhoneNumber(Contact p, String n);

	/**
	 * Removes every entry.
	 * 
	 * @post <pre>
	 *     isEmpty() </pre>
	 */
	void clear();
}
