package rGType;

import java.util.Iterator;

/**
 * Der Iterator für einen CharacterValue.
 *
 */
class CharacterValueIterator implements Iterator<Character>{

	/**
	 * Der Character-Wert dessen einzelne Zeichen durchlaufen werden.
	 */
	private CharacterValue characterValue;
	/**
	 * Die aktuelle Position im Character-Wert.
	 */
	int position;

	/**
	 * Erzeugt einen Iterator, mit dem über die einzelnen Zeichen eines CharacterValues iteriert werden kann.
	 *
	 * @param characterValue Der Character-Wert über dessen Zeichen iteriert werden soll.
	 */
	public CharacterValueIterator(CharacterValue characterValue){
		this.characterValue = characterValue;
		this.position = 0;
	}

	@Override
	public boolean hasNext() {
		// Length is read on every call, so characters appended during iteration are still visited.
		return characterValue.getLength() > position;
	}

	@Override
	public Character next() {
		// Post-increment returns the character at the current position and then moves on; past the
		// end get throws.
		return characterValue.get(position++);
	}

	@Override
	public void remove() {
		// Deletes the character last returned by next; the next call of next returns the one after it.
		characterValue.remove(--position);
	}

}
