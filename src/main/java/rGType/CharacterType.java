package rGType;

/**
 * Diese Klasse stellt einen Character-Typ dar, mit anderen Worten einen Wert aus einer Symbolmenge, ueber
 * welche die regulaeren Ausdruecke und die endlichen Automaten definiert sind.
 *
 */
public class CharacterType implements Type<Character>, Comparable<CharacterType>{

	/**
	 * Der Character-Wert, der durch diesen rGType repräsentiert wird.
	 */
	private Character character;

	/**
	 * Dieser Konstruktor erzeugt einen rGType, das ein bestimmtes Zeichen repräsentiert, welches auch den Default-Wert dieses Typs angibt.
	 *
	 * @param value Das Zeichen, welches mit diesem rGType dargestellt wird.
	 */
	public CharacterType(Character value){
		// A null value is stored as given; match and compareTo then throw NullPointerException on
		// first use.
		this.character = value;
	}

	/**
	 * Überprüft, ob das übergebene Zeichen mit dem Zeichen, welches von diesem rGType repräsentiert wird, übereinstimmt.
	 */
	@Override
	public boolean match(Character character) {
		// Equality is by Character value, so a null argument yields false rather than an
		// exception.
		return this.character.equals(character);
	}

	/**
	 * Da dieser Typ nur ein einziges Zeichen repräsentiert, ist er in jedem Fall deterministisch, egal ob in einem deterministischen oder nicht deterministischem Automaten.
	 * @return "True"
	 */
	@Override
	public boolean isDeterministic() {
		// A single fixed symbol can lead to only one successor state, so this holds whatever
		// automaton uses the type.
		return true;
	}

	/**
	 * Gibt das Zeichen zurück, welches von diesem rGType dargestellt wird.
	 *
	 * @return Zeichen, welches von diesem rGType dargestellt wird
	 */
	@Override
	public Character getDefaultValue() {
		return character;
	}

	/**
	 * Vergleicht dieses rGType mit einem übergebenen.
	 *
	 * @param o Der rGType, mit dem dieses rGType verglichen wird.
	 * @return Rückgabe eines positiven, eines negativen, oder des Zahlenwerts null, je nachdem ob dieser rGType bezüglich seines Zeichens größer, kleiner oder identisch zum Übergebenen ist
	 */
	@Override
	public int compareTo(CharacterType o) {
		// Ordering by the character gives the TreeSet of hint elements in ExprManager a stable,
		// duplicate-free order.
		return character.compareTo(o.character);
	}

	/**
	 * Gibt diesen rGType als String zurück, wobei das Zeichen des rGTypes in den String übernommen wird. Achtung, zurückgegeben wird ein String,
	 * der das Zeichen als solches beinhaltet, nicht z.B. als Bytewert.
	 *
	 * @return String, der als Inhalt das Zeichen dieses rGTypes als solches enthält
	 */
	@Override
	public String toString() {
		// Returns the character itself, e.g. "a", not its numeric code.
		return character.toString();
	}

}
