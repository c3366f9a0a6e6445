package serie04;

/**
 * A contact: a civility, a last name and a first name.
 * <p>
 * Contacts are ordered by last name, then first name, then civility in declaration order. This
 * order is consistent with <code>equals</code>: two contacts are equal iff they have the same last
 * name, first name and civility. <code>compareTo(null)</code> throws a NullPointerException.
 * 
 * @inv <pre>
 *     getCivility() != null
 *     getLastName() != null
 *     getFirstName() != null
 *     !(getLastName().equals("") && getFirstName().equals(""))
 *     toString().equals(getCivility() + " " + getFirstName() + " " + getLastName()) </pre>
 */
public interface Contact extends Comparable<Contact> {

	/**
	 * The civility of this contact.
	 */
	Civ getCivility();

	/**
	 * The first name of this contact.
	 */
	String getFirstName();

	/**
	 * The last name of this contact.
	 */
	String getLastName();

	/**
	 * A contact with the same names as this one and the civility <code>civility</code>.
	 * 
	 * @pre <pre>
	 *     getCivility().canEvolveTo(civility) </pre>
	 * @post <pre>
	 *     result.getCivility() == civility
	 *     result.getLastName().equals(getLastName())
	 *     result.getFirstName().equals(getFirstName()) </pre>
	 */
	Contact evolve(Civ civility);
}
