package view;

import automaton.Automaton;
import automaton.Configuration;

import expressions.RegularExpression;

import java.util.Set;
import java.util.TreeSet;

import rGType.CharacterType;
import rGType.CharacterValue;
import rGType.Value;

/**
 * Eine Klasse, die Funktionen für regulaere Ausdruecke bereitstellt, wie z.B. das Erstellen von Hints und das Auswerten,
 * ob die bisherige Eingabe beziehungsweise ein in Produktion befindliches Wort gueltig für den regulaeren Ausdruck sind oder nicht.
 *
 */

public class ExprManager {

	/**
	 * Der Automat, der den regulaeren Ausdruck des ExprMangers repräsentiert. Er wird im Wesentlichen von der Check-Methode benutzt.
	 */
	private Automaton<Character, CharacterType> automaton = null;
	/**
	 * Gibt an, ob die in die Check-Methode eingehenden Prefixe und Suffixe ein Element der durch diesen ExprManager representierten Sprache sind oder nicht.
	 */
	private boolean hasRecognized = false;
	/**
	 * Entscheidet, ob Hints dahingehend erweitert werden sollen, daß der deterministisch folgende Teil des Wortes nach einem Hint hinzugefügt wird.
	 */
	private boolean doExtendHints = false;

	/**
	 * Die Symbole, die direkt als Hints angezeigt werden sollen. Jedes rGType in dieser Menge generiert einen Hint (direkt oder über weitere Erweiterungen).
	 */
	private Set<CharacterType> hintElements = null;

	/**
	 * Die Menge der dem Benutzer zur Auswahl gestellten Hints. Diese werden zum Beispiel als Button angezeigt.
	 */
	private Set<Value<Character>> hintParts = null;

	/**
	 * Die Konkatenation von Zeichen, die nach dem Prefix eindeutig (deterministisch) folgen und mit denen die Eingabe direkt ergänzt
	 * werden kann. Das heißt, es wird ein Mechanismus zur direkten Fertigstellung des Wortes bereitgestellt.
	 */
	private Value<Character> deterministicPart = new CharacterValue("");


	/**
	 * Erzeugt einen ExprManger für den übergebenen regulaeren Ausdruck. Erzeugt in einem speziellen Boolean-Feld die Information, ob Hints erweitert werden sollen oder nicht.
	 *
	 * @param expr regulaerer Ausdruck
	 * @param doExtendHints Flag, welches angibt, ob Hints erweitert werden sollen
	 *
	 */
	public ExprManager(RegularExpression<Character, CharacterType> expr, boolean doExtendHints){
		this.automaton = expr.getAutomaton();
		this.doExtendHints = doExtendHints;
	}

	/**
	 * Erzeugt einen ExprManger für den übergebenen regulaeren Ausdruck. Benutzt dabei "false", d.h., Hints werden nicht erweitert.
	 *
	 * @param expr regulaerer Ausdruck
	 */
	public ExprManager(RegularExpression<Character, CharacterType> expr){
		this(expr, false);
	}

	/**
	 * Diese Methode überprüft, ob die übergebenen Zeichenfolgen bestehend aus Prefix und Suffix mit diesem regulaeren Ausdruck (bzw. dem von diesem regulaeren Ausdruck repräsentierten Automaten)
	 * erkennbar ist oder nicht. Dazu wird der Prefix mit dem für den regulaeren Ausdruck erzeugten Automaten in Produktion gebracht und der Suffix rückwärts in einem weiteren
	 * Automaten. Zusätzlich wird die deterministicPart und die hintElements mittels der Zustandsmengen berechnet.
	 *
	 * @param prefix der Teil der Eingabe vor der Cursor-Position
	 * @param suffix der Teil der Eingabe ab der Cursor-Position
	 * @param withDeterministicCompletion Flag, das angibt, ob ein deterministisch folgender Teil, sofern vorhanden, berechnet werden soll, oder nicht, zum Beispiel
	 * nach dem Löschen von Zeichen.
	 * @return true, wenn Prefix und Suffix zusammen erkannt werden, false sonst
	 */
	public boolean check(String prefix, String suffix, boolean withDeterministicCompletion){
		// Noch keine Hints vorhanden:
		deterministicPart = new CharacterValue("");

		// All hint state is reset on each call so results never mix with those of an earlier caret
		// position.
		hintElements	= new TreeSet<CharacterType>();
		hintParts = new TreeSet<Value<Character>>();

		// Überprüfe, ob Prefix und Suffix zusammen ein Wort der Sprache ergeben oder nicht
		Configuration<Character, CharacterType> config = new Configuration<Character, CharacterType>(automaton, new CharacterValue( prefix + suffix ), false);
		config.run();
		// The whole input is run once to judge acceptance, independently of where the caret
		// stands.
		hasRecognized = config.hasRecognized();

		// Erzeugte Konfiguration enthält die nach dem Prefix erreichten Zustände:
		Configuration<Character, CharacterType> prefixConfig = new Configuration<Character, CharacterType>(automaton, new CharacterValue(prefix), false);
		// This run supplies the states after the prefix, from which hints and the deterministic
		// completion are derived.
		prefixConfig.run();

		if ( suffix.length() == 0) {
			// Wenn kein Suffix übergeben wurde, kann in jedem Fall (d.h.
			// auch, wenn der Prefix nicht übereinstimmt), ermittelt werden,
			// ob und wenn ja, wie viele deterministische Symbole noch gelesen werden können:
			if (withDeterministicCompletion)
				deterministicPart = prefixConfig.proceedAsLongAsDeterministic();

			// With an empty suffix any symbol valid after the prefix is offered, even if the
			// prefix itself is not accepted.
			hintElements = prefixConfig.getValidElements();

			// Wenn mit den Hints über einen Sequenz (!) zu erreichen ist, z.B. von "complete" bei "comp", nicht nur der Hint "l" oder "L",
			// sondern auch "ete" mit ermittelt werden soll (hier zu vervollständigen zu "comp" "lete"), muss das Flag zusätzlich gesetzt werden:
			if ( doExtendHints)
				extendHints( prefix );
		}
		else {
			// Suffix rückwärts durchlaufen und nur Hints zulassen, die Prefix und Suffix verbinden:
			Configuration<Character, CharacterType> suffixConfig = new Configuration<Character, CharacterType>(automaton, new CharacterValue(suffix), true);
			// The true flag runs the suffix backwards, so its state set marks states from which
			// the suffix can reach acceptance.
			suffixConfig.run();
			// Only symbols leading from a prefix state into one of those suffix states are kept,
			// so a hint always joins prefix and suffix.
			hintElements = prefixConfig.getValidElements(suffixConfig.getCurrentStateSet());
		}

		return hasRecognized;
	}

	/**
	 * Diese Methode erweitert die Hints, sofern dies für die aktuelle Konfiguration, zu der diese Methode gehört, angeschaltet ist. Details dazu:
	 * Wenn mit den Hints über einen Sequenz (!) zu erreichen ist, z.B. von "complete" bei "comp", nicht nur der Hint "l" oder "L",
	 * sondern auch "ete" mit ermittelt werden soll (hier zu vervollständigen zu "comp" "lete"), muss das Flag zusätzlich gesetzt werden.
	 */
	private void extendHints(String prefix){
		// Hints are extended after the deterministic completion, since that text will be appended
		// to the input before a hint is chosen.
		String value = prefix + deterministicPart.toString();
		for ( CharacterType hint: hintElements) {

			// Starte eine neue Konfiguration mit dem Hint als nächstem Buchstaben:
			Configuration<Character, CharacterType> hintConfig = new Configuration<Character, CharacterType>(automaton,
				new CharacterValue(value + hint.getDefaultValue()), false);
			hintConfig.run();
			Value<Character> hintRest = hintConfig.proceedAsLongAsDeterministic();
			// Each hint becomes its symbol plus its forced continuation, e.g. "l" after "comp"
			// gives "lete" for the word "complete".
			hintParts.add(new CharacterValue(hint.toString() + hintRest ));
		}
	}

	public Value<Character> getDeterministicPart() {	return deterministicPart; 	}

	/**
	 * Rückgabe der Auswertung, ob das übergebene Wort vom von diesem ExprManager beschriebenen regulaeren Ausdruck (bzw. dem repräsentierenden Automaten) akzeptiert wird oder nicht.
	 *
	 * @return true, wenn das Wort akzeptiert wird, false sonst
	 */
	public boolean hasRecognized(){
		return hasRecognized;
	}

	/**
	 * Gibt die für den ExprManager (bzgl. der mit ihn erhaltenen Werte) aktuell gültigen Hints zurück.
	 *
	 * @return die Menge der aktuellen Hints
	 */
	public Set<Value<Character>> getHints(){
		// When hints were not extended, plain one-symbol hints are built lazily from hintElements
		// on the first call.
		if ( hintParts.size() == 0) {
			for ( CharacterType current: hintElements)
				hintParts.add(new CharacterValue(current.getDefaultValue().toString()));
		}
		return hintParts;
	}
}
