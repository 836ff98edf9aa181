package rGType;

/**
 * Ein Wert im Allgemeinen. Für den Character Fall handelt es sich bei dem Wert beispielsweise um eine Reihe von Zeichen.
 *
 *
 * @param <E> Der Typ auf dem die Folge von Elementen spezifiziert ist.
 */
public abstract class Value<E> implements Iterable<E>{
	/**
	 * Length of the sequence; valid positions for get run from 0 to getLength() - 1.
	 */
	public abstract int getLength();
	public abstract E get(int position );

	/**
	 * Appends at the end, so getLength() grows by one.
	 */
	public abstract void add(E element);

	public abstract Value<E> createEmptyValue();
}
