package rGType;

import java.util.Iterator;

/**
 * Diese Klasse stellt einen Character-Wert dar, mit anderen Worten, einen Wert, der als eine (beliebige) Folge oder Sequenz von Zeichen
 * aus einer Symbolmenge, ueber welche die regulaeren Ausdruecke und die endlichen Automaten definiert sind, angesehen werden kann.
 *
 */
public class CharacterValue extends Value<Character> implements Comparable<CharacterValue>{

	/**
	 * Die Zeichenfolge, die von diesem Character-Wert dargestellt wird.
	 */
	private StringBuffer characterValue;

	/**
	 * Erstellt einen Character-Wert, der durch eine String repräsentiert wird. Benutze Methode toString(), um die durch den CharacterValue repräsentierte Zeichenfolge als String zu erhalten.
	 *
	 * @param characterValue Die repräsentierte Zeichenfolge
	 */
	public CharacterValue(String characterValue){
		// The string is copied into a mutable buffer so that add and the iterator's remove can
		// change this value in place.
		this.characterValue = new StringBuffer(characterValue);
	}

	/**
	 * Gibt die Zeichenfolge zurück, welche durch diesen Character-Wert repräsentiert wird.
	 *
	 * @return Zeichenfolge zurückgegeben, die durch diesen Character-Wert repräsentiert wird
	 */
	@Override
	public String toString() {
		return characterValue.toString();
	}

	/**
	 * Vergleicht diesen Character-Wert mit einem anderen, in dem die String-Werte der Character-Werte zum Vergleich herangezogen werden.
	 *
	 * @param o Der Character-Wert, mit dem dieser Character-Wert verglichen wird.
	 * @return Eine positive, negative oder des Zahlenwert null, je nachdem ob dieser Character-Wert im Sinne des Vergleichs der String-Werte der Character-Werte größer, kleiner oder identisch zum Übergebenen ist
	 */
	@Override
	public int compareTo(CharacterValue o) {
		// Comparison is by string content, so two values with equal text count as the same element
		// in a TreeSet of hints.
		return this.toString().compareTo(o.toString());
	}

	/**
	 * Gibt einen Iterator zurück, mit dem die einzelnenen Zeichen aus der Zeichenfolge, die von diesem Character-Wert dargestellt wird, durchlaufen werden können.
	 *
	 * @return Iterator mit dem über die einzelnen Zeichen dieses Character-Wertes iteriert werden kann
	 */
	@Override
	public Iterator<Character> iterator() {
		return new CharacterValueIterator(this);
	}

	@Override
	public int getLength(){
		return characterValue.length();
	}

	@Override
	public Character get(int position){
		// Throws StringIndexOutOfBoundsException for a position outside 0 to getLength() - 1.
		return characterValue.charAt(position);
	}

	/**
	 * Benutzt durch den CharacterValueIterator. Zeichen an der übergebenen Position entfernen.
	 *
	 * @param position Die Position, an der das Zeichen gelöscht werden soll
	 */
	void remove(int position){
		// Package-private so that only the iterator in this package can shrink the sequence.
		characterValue.deleteCharAt(position);
	}

	@Override
	public void add(Character element) {

		characterValue.append(element);
	}

	@Override
	public Value<Character> createEmptyValue() {
		// Gives a fresh empty value of the same concrete type for callers that only know Value.
		return new CharacterValue("");
	}
}
