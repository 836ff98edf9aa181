/*
 * Tests ExprManager on a comma-separated word list, where check takes the text before and after
 * the cursor and the tests then read recognition, hints and the deterministic part. A true second
 * constructor argument gives hints that run on to the next branching, and a false third check
 * argument leaves the deterministic part empty.
 */
package view;

import static example.Example.word;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import expressions.Alternative;
import expressions.Iteration;
import expressions.RegularExpression;
import expressions.Sequence;

import rGType.CharacterType;

class ExprManagerTest {

	/**
	 * complete|compute|copy, durch Kommas getrennt: Sequenz, Alternative, Iteration und Symbole.
	 */
	private static RegularExpression<Character, CharacterType> words() {
		RegularExpression<Character, CharacterType> word = new Alternative<Character, CharacterType>(
				word("complete"), word("compute"), word("copy"));
		return new Sequence<Character, CharacterType>(word,
				new Iteration<Character, CharacterType>(new Sequence<Character, CharacterType>(word(","), word)));
	}

	/**
	 * Turns the manager's hints into strings, in the order getHints returns them.
	 */
	private static List<String> hints(ExprManager manager) {
		return manager.getHints().stream().map(Object::toString).collect(Collectors.toList());
	}

	@Test
	void checkJudgesWords() {
		ExprManager manager = new ExprManager(words());
		// The text before and after the cursor is judged as one word, so "copy," followed by
		// "complete" is accepted.
		assertTrue(manager.check("copy,compute", "", false));
		assertTrue(manager.hasRecognized());
		assertTrue(manager.check("copy,", "complete", false));
		assertFalse(manager.check("copy,", "", false));
		assertFalse(manager.hasRecognized());
		assertFalse(manager.check("", "", false));
		assertFalse(manager.check("copyx", "", false));
	}

	@Test
	void hintsAfterPrefix() {
		ExprManager plain = new ExprManager(words());
		plain.check("co", "", false);
		// After co the next letter is m or p, so each plain hint is a single symbol.
		assertEquals(List.of("m", "p"), hints(plain));

		ExprManager extended = new ExprManager(words(), true);
		extended.check("comp", "", true);
		assertEquals(List.of("lete", "ute"), hints(extended));
		extended.check("copy", "", true);
		// After copy only a comma can follow, then c and o, before m and p branch, so the one hint
		// runs up to that fork.
		assertEquals(List.of(",co"), hints(extended));
	}

	@Test
	void hintsWithSuffixJoinPrefixAndSuffix() {
		ExprManager manager = new ExprManager(words());
		// Only p joins co with y into copy.
		manager.check("co", "y", true);
		assertEquals(List.of("p"), hints(manager));
		manager.check("copy", "copy", true);
		assertEquals(List.of(","), hints(manager));
		assertEquals("", manager.getDeterministicPart().toString());
	}

	@Test
	void deterministicCompletion() {
		ExprManager manager = new ExprManager(words());
		manager.check("compl", "", true);
		// After compl only e, t and e can follow, and reading stops once complete is recognized.
		assertEquals("ete", manager.getDeterministicPart().toString());
		manager.check("compl", "", false);
		assertEquals("", manager.getDeterministicPart().toString());
		manager.check("copy", "", true);
		assertEquals("", manager.getDeterministicPart().toString());
	}

	@Test
	void alternativeOfIterationWhoseBranchesBeginWithTheSameSymbol() {
		// (ab)*|ac: beide Zweige beginnen mit "a", und die Iteration fuehrt nicht zurueck an den Anfang der Alternative.
		ExprManager manager = new ExprManager(new Alternative<Character, CharacterType>(
				new Iteration<Character, CharacterType>(word("ab")), word("ac")), true);
		assertTrue(manager.check("abab", "", true));
		assertTrue(manager.check("ac", "", true));
		// After ab the loop state offers only a or the end and never c, so abac is rejected.
		assertFalse(manager.check("abac", "", true));
		assertFalse(manager.check("aba", "", true));
		// After aba only b can follow, and reading stops as soon as abab is recognized.
		assertEquals("b", manager.getDeterministicPart().toString());
		manager.check("a", "", true);
		assertEquals(List.of("b", "c"), hints(manager));
		// Rueckwaerts durch die Iteration: nur "b" verbindet "a" mit "ab".
		manager.check("a", "ab", true);
		assertEquals(List.of("b"), hints(manager));
	}
}
