/*
 * Checks that a CharacterValue iterator removes the element it last returned and then carries on
 * with the next one.
 */
package rGType;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Iterator;

import org.junit.jupiter.api.Test;

class CharacterValueTest {

	@Test
	void iteratorRemovesTheReturnedElementAndGoesOn() {
		CharacterValue value = new CharacterValue("abc");
		Iterator<Character> iterator = value.iterator();
		assertEquals('a', iterator.next());
		iterator.remove();
		assertEquals("bc", value.toString());
		assertEquals('b', iterator.next());
		assertEquals('c', iterator.next());
		iterator.remove();
		assertEquals("b", value.toString());
		// An element added after the removals still reaches the iterator: 'd' comes after 'c'.
		value.add('d');
		assertEquals('d', iterator.next());
		assertFalse(iterator.hasNext());
	}
}
