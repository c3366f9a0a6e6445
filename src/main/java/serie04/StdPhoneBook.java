/*
 * Keeps each contact, sorted by its compareTo, in a TreeMap mapped to a number list that the book
 * alone changes. Queries return unmodifiable or key-set views of that map, so later commands show
 * through them, and commands keep every list duplicate-free and non-empty.
 */
package serie04;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.TreeMap;

/**
 * The standard implementation of {@link PhoneBook}: each contact, in its natural order, is mapped
 * to its list of numbers, which holds no duplicate and is never empty.
 */
public class StdPhoneBook implements PhoneBook {

	private final NavigableMap<Contact, List<String>> entries;

	/**
	 * An empty phone book.
	 * 
	 * @post <pre>
	 *     isEmpty() </pre>
	 */
	public StdPhoneBook() {
		entries = new TreeMap<>();
	}

	// REQUETES

	@Override
	public String firstPhoneNumber(Contact p) {
		return phoneNumbers(p).get(0);
	}

	@Override
	public List<String> phoneNumbers(Contact p) {
		assert p != null && entries.containsKey(p);

		return Collections.unmodifiableList(entries.get(p));
	}

	@Override
	public NavigableSet<Contact> contacts() {
		return entries.navigableKeySet();
	}

	@Override
	public boolean contains(Contact p) {
		assert p != null;

		return entries.containsKey(p);
	}

	@Override
	public boolean isEmpty() {
		return entries.isEmpty();
	}

	// COMMANDES

	@Override
	public void addEntry(Contact p, List<String> nums) {
		assert p != null && !entries.containsKey(p);
		assert nums != null && !nums.isEmpty();

		// The LinkedHashSet drops later duplicates but keeps first-seen order, so [a, b, a]
		// becomes [a, b]. The new ArrayList keeps the caller's list apart from the book.
		entries.put(p, new ArrayList<>(new LinkedHashSet<>(nums)));
	}

	@Override
	public void addPhoneNumber(Contact p, String n) {
		assert p != null;
		assert n != null && !n.isEmpty();

		// A new contact gets an empty list, which the next step fills with n.
		List<String> nums = entries.computeIfAbsent(p, c -> new ArrayList<>());
		if (!nums.contains(n)) {
			nums.add(n);
		}
	}

	@Override
	public void removeEntry(Contact p) {
		assert p != null && entries.containsKey(p);

		entries.remove(p);
	}

	@Override
	public void deletePhoneNumber(Contact p, String n) {
		assert p != null && entries.containsKey(p);
		assert n != null && !n.isEmpty();

		List<String> nums = entries.get(p);
		// The String argument selects remove(Object), not remove by index.
		nums.remove(n);
		// Removing the emptied entry keeps every listed contact with one number or more.
		if (nums.isEmpty()) {
			entries.remove(p);
		}
	}

	@Override
	public void clear() {
		entries.clear();
	}
}
