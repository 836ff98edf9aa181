package automaton;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import rGType.Type;
import rGType.Value;

/**
 * Eine Konfiguration eines Automaten beim Lesen eines Wortes: die Menge der Zustände, in denen sich der Automat
 * nach dem bisher Gelesenen befinden kann. Vorwärts beginnt sie im Startzustand; rückwärts beginnt sie in den
 * Endzuständen und liest das Wort vom letzten zum ersten Element, sodass sie die Zustände enthält, von denen aus
 * das Wort in einen Endzustand führt.
 *
 * @param <E> Der Typ der Elemente des Wortes, z.B. Character.
 * @param <T> Der Typ der Symbole an den Übergängen, z.B. CharacterType.
 */
public class Configuration<E, T extends Type<E>> {

	private Automaton<E, T> automaton;
	private Value<E> word;
	private boolean backwards;

	/**
	 * Die aktuellen Zustände, stets abgeschlossen über Epsilon-Übergänge (rückwärts: entgegen ihrer Richtung).
	 */
	private Set<Integer> currentStates = new HashSet<Integer>();

	/**
	 * Erzeugt eine Konfiguration für den Automaten und das zu lesende Wort.
	 *
	 * @param automaton der Automat
	 * @param word das zu lesende Wort
	 * @param backwards true, wenn das Wort rückwärts von den Endzuständen aus gelesen werden soll
	 */
	public Configuration(Automaton<E, T> automaton, Value<E> word, boolean backwards) {
		this.automaton = automaton;
		this.word = word;
		this.backwards = backwards;
		// Backwards the run starts from all final states. With no final states the set starts
		// empty and stays empty, so nothing is recognized.
		if (backwards)
			currentStates.addAll(automaton.getFinalStates());
		else
			currentStates.add(automaton.getStartState());
		// The closure has to be taken before the first read, or epsilon steps out of the start
		// states would be missed, for example into an Iteration's loop state.
		close(currentStates);
	}

	/**
	 * Liest das ganze Wort, vorwärts vom ersten oder rückwärts vom letzten Element an.
	 */
	public void run() {
		// Backwards, a word of length 3 is read at indices 2, 1, 0. An empty word reads nothing
		// and leaves the initial closed set.
		for (int i = 0; i < word.getLength(); i++)
			read(word.get(backwards ? word.getLength() - 1 - i : i));
	}

	/**
	 * Liest ein Element: die aktuellen Zustände werden durch die über ein passendes Symbol erreichten ersetzt.
	 */
	private void read(E element) {
		Set<Integer> next = new HashSet<Integer>();
		// Backwards, a transition is followed against its direction: it matches when its target is
		// current, and its source becomes the next state.
		for (Automaton.Transition<T> transition : automaton.getTransitions())
			if (transition.symbol != null && transition.symbol.match(element)
					&& currentStates.contains(backwards ? transition.to : transition.from))
				next.add(backwards ? transition.from : transition.to);
		// Closing before the assignment keeps currentStates epsilon-closed after every read, as
		// the field requires.
		close(next);
		currentStates = next;
	}

	/**
	 * Erweitert die Zustandsmenge um alle über Epsilon-Übergänge erreichbaren Zustände (rückwärts: um die, von denen aus
	 * sie so erreichbar ist).
	 */
	private void close(Set<Integer> states) {
		// Closes the passed set in place. A state is pushed only when add reports it as new, so
		// each state is expanded at most once and epsilon cycles built by Iteration still end.
		Deque<Integer> open = new ArrayDeque<Integer>(states);
		while (!open.isEmpty()) {
			int state = open.pop();
			for (Automaton.Transition<T> transition : automaton.getTransitions()) {
				int reached = backwards ? transition.from : transition.to;
				if (transition.symbol == null && (backwards ? transition.to : transition.from) == state && states.add(reached))
					open.push(reached);
			}
		}
	}

	/**
	 * Sagt, ob sich unter den aktuellen Zuständen ein Endzustand befindet, das gelesene Wort also erkannt wurde.
	 *
	 * @return true, wenn das Wort erkannt wurde
	 */
	public boolean hasRecognized() {
		for (int state : currentStates)
			if (automaton.getFinalStates().contains(state))
				return true;
		return false;
	}

	/**
	 * Gibt die aktuellen Zustände zurück.
	 *
	 * @return die aktuelle Zustandsmenge
	 */
	public Set<Integer> getCurrentStateSet() {
		// Returns the live set. read replaces it with a new object, so a reference kept by a
		// caller does not follow later reads.
		return currentStates;
	}

	/**
	 * Gibt die Symbole der Übergänge zurück, die von den aktuellen Zuständen ausgehen.
	 *
	 * @return die gültigen Symbole, sortiert und jedes nur einmal
	 */
	public TreeSet<T> getValidElements() {
		return getValidElements(null);
	}

	/**
	 * Gibt die Symbole der Übergänge zurück, die von einem aktuellen Zustand in einen der übergebenen Zustände führen.
	 *
	 * @param states die Zustände, in die ein Übergang führen muss, oder null für alle Zustände
	 * @return die gültigen Symbole, sortiert und jedes nur einmal
	 */
	public TreeSet<T> getValidElements(Set<Integer> states) {
		// A TreeSet without a comparator needs T to be Comparable, and equal symbols are kept
		// once. Transitions are taken forward from the current states here, whatever backwards is.
		TreeSet<T> validElements = new TreeSet<T>();
		for (Automaton.Transition<T> transition : automaton.getTransitions())
			if (transition.symbol != null && currentStates.contains(transition.from)
					&& (states == null || states.contains(transition.to)))
				validElements.add(transition.symbol);
		return validElements;
	}

	/**
	 * Liest weiter, solange noch kein Endzustand erreicht ist und genau ein deterministisches Symbol folgen kann.
	 * Die Konfiguration bleibt dort stehen, wo sie angekommen ist.
	 *
	 * @return die dabei gelesenen Elemente
	 */
	public Value<E> proceedAsLongAsDeterministic() {
		Value<E> deterministicPart = word.createEmptyValue();
		TreeSet<T> validElements = getValidElements();
		// The loop stops at a final state, when no symbol can follow, when several can, or when
		// the single symbol is not deterministic. A complete word such as "copy" is therefore not
		// extended.
		while (!hasRecognized() && validElements.size() == 1 && validElements.first().isDeterministic()) {
			E element = validElements.first().getDefaultValue();
			// The default value is read as though it had been typed, so the configuration moves
			// on. The word passed to the constructor is left unchanged.
			read(element);
			deterministicPart.add(element);
			validElements = getValidElements();
		}
		return deterministicPart;
	}
}
