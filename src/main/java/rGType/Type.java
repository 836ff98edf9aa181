package rGType;

/**
 * Interface, welches die minimalen Methoden für einen regulaeren Ausdruck bereitstellt, die auf dem "Typ", z.B. einem char fuer einen normalen Ausdruck,
 * ausgefuehrt werden.
 *
 * @param <E> Der Type, auf dem die RegularExpression bzw. der Automaton operiert, z.B. char.
 */
public interface Type<E> {

	/**
	 * Sagt, ob dieses Symbol dem in dieser interface definierten Symbol entspricht.
	 *
	 * @param element
	 *            das mit diesem Symbol zu vergleichende Symbol
	 * @return wahr, falls das übergebene Element mit diesem Symbol "matched".
	 */
	public boolean match(E element);

	/**
	 * Sagt, ob dieses Symbol deterministisch ist, d.h., ob sich im Automaten für dieses Symbol nur ein Folgezustand ergeben kann (oder nicht eigentlich ein Symbol darstellt!).
	 *
	 * @return "True", wenn das Symbol nur einen Folgezustand hat, "false" sonst
	 */
	public boolean isDeterministic();

	/**
	 * Gibt den Default-Wert, das heißt denjenigen Wert, der dieses Symbol eindeutig repräsentiert, zurück.
	 *
	 * @return der Default-Wert dieses Symbols
	 */
	public E getDefaultValue();
}
