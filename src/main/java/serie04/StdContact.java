package serie04;

import java.util.Objects;

/**
 * The standard, immutable implementation of {@link Contact}.
 */
public class StdContact implements Contact {

	private final Civ civility;
	private final String lastName;
	private final String firstName;

	/**
	 * A contact of unknown civility.
	 * 
	 * @pre <pre>
	 *     lastName != null && firstName != null
	 *     !(lastName.equals("") && firstName.equals("")) </pre>
	 * @post <pre>
	 *     getCivility() == Civ.UKN
	 *     getLastName().equals(lastName)
	 *     getFirstName().equals(firstName) </pre>
	 */
	public StdContact(String lastName, String firstName) {
		this(Civ.UKN, lastName, firstName);
	}

	/**
	 * A contact of civility <code>civility</code>.
	 * 
	 * @pre <pre>
	 *     civility != null && lastName != null && firstName != null
	 *     !(lastName.equals("") && firstName.equals("")) </pre>
	 * @post <pre>
	 *     getCivility() == civility
	 *     getLastName().equals(lastName)
	 *     getFirstName().equals(firstName) </pre>
	 */
	public StdContact(Civ civility, String lastName, String firstName) {
		assert civility != null && lastName != null && firstName != null;
		assert !(lastName.isEmpty() && firstName.isEmpty());

		this.civility = civility;
		this.lastName = lastName;
		this.firstName = firstName;
	}

	@Override
	public Civ getCivility() {
		return civility;
	}

	@Override
	public String getFirstName() {
		return firstName;
	}

	@Override
	public String getLastName() {
		return lastName;
	}

	@Override
	public Contact evolve(Civ civility) {
		assert this.civility.canEvolveTo(civility);

		return new StdContact(civility, lastName, firstName);
	}

	@Override
	public int compareTo(Contact c) {
		if (c == null) {
			throw new NullPointerException();
		}
		int diff = lastName.compareTo(c.getLastName());
		if (diff == 0) {
			diff = firstName.compareTo(c.getFirstName());
		}
		if (diff == 0) {
			diff = civility.compareTo(c.getCivility());
		}
		return diff;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Contact)) {
			return false;
		}
		Contact c = (Contact) o;
		return lastName.equals(c.getLastName()) && firstName.equals(c.getFirstName())
				&& civility == c.getCivility();
	}

	@Override
	public int hashCode() {
		return Objects.hash(lastName, firstName, civility);
	}

	@Override
	public String toString() {
		return civility + " " + firstName + " " + lastName;
	}
}
