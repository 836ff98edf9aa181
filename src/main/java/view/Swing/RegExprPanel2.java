/*
 * Works like a regular-expression editor whose hints are sorted and spread over scrollable list
 * cards instead of buttons. Each caret move captures the text and caret and queues a check through
 * the ExprManager; the result appends any deterministic part, recolours the indicator and label,
 * and rebuilds the cards. Picking a card entry inserts it at the caret, which triggers the next
 * check. Extra constructors set the card limit and the card font size.
 */
package view.Swing;

import expressions.RegularExpression;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import rGType.CharacterType;
import rGType.Value;

import view.ExprManager;
import view.HintListener;

@SuppressWarnings("serial")
public class RegExprPanel2 extends JPanel implements HintListener {
	
	private static final Dimension DefaultLineDim = new Dimension(300, 30);
	/**
	 * Default upper bound on the number of hint cards; more hints raise the rows per card instead.
	 */
	private static final int MAX_COLUMNS = 5;
	
	private int maxColumns = MAX_COLUMNS;

	private ExprManager manager;
	/**
	 * Font size for hint cards; it defaults to the name label's size, read after initialize has
	 * created that label.
	 */
	private int fontSize;
	
	public RegExprPanel2(RegularExpression<Character, CharacterType> regExpr) {
		manager = new ExprManager(regExpr, true);
		
		initialize();
		
		fontSize = getNameLabel().getFont().getSize();
		
		checkInput(regExprInput.getText(), regExprInput.getCaretPosition());
	}
	
	public RegExprPanel2(RegularExpression<Character, CharacterType> regExpr, String label) {
		this(regExpr);
		
		getNameLabel().setText(label + ": ");
	}
	
	public RegExprPanel2(RegularExpression<Character, CharacterType> regExpr, String label, int maxColumns) {
		this(regExpr, label);
		
		// Assigned after the first check was queued; when the panel is built on the event thread,
		// the first hint layout still sees this value.
		this.maxColumns = maxColumns;
	}
	
	public RegExprPanel2(int fontSize, RegularExpression<Character, CharacterType> regExpr, String label) {
		this(regExpr, label);
		
		// Same timing as maxColumns: the queued first layout uses this size when construction runs
		// on the event thread.
		this.fontSize = fontSize;
	}

	/**
	 * Inserts the hint at the caret: "ab" with caret 2 and hint "c" gives "abc" with caret 3. The
	 * listener is detached during setText, so only the caret move queues a check.
	 */
	public void notify(String hint) {
		int position = getRegExprInput().getCaretPosition();

		String text = getRegExprInput().getText();

		String newText = text.substring(0, position) + hint
				+ text.substring(position);

		getRegExprInput().removeCaretListener(caretListener);
		getRegExprInput().setText(newText);
		getRegExprInput().addCaretListener(caretListener);

		getRegExprInput().setCaretPosition(position + hint.length());

		getRegExprInput().grabFocus();
	}

	private JTextField regExprInput = null;
	/**
	 * Holds whether the last key pressed was Backspace; if so, no deterministic part is appended
	 * and the check is told false.
	 */
	private boolean backSpaceTyped = false;
	private CaretListener caretListener = null;

	public JTextField getRegExprInput() {
		if (regExprInput == null) {
			regExprInput = new JTextField();
			regExprInput.setText("");
			regExprInput.setPreferredSize(DefaultLineDim);

			caretListener = new CaretListener() {
				public void caretUpdate(CaretEvent e) {
					regExprInput.removeCaretListener(caretListener);
					// Text and caret are read on the event thread and captured for the queued
					// check; there the listener is re-added once, before that check runs.
					EventQueue.invokeLater(new Runnable() {
						public void run() {
							checkInput(regExprInput.getText(), regExprInput.getCaretPosition());

							regExprInput.removeCaretListener(caretListener);
							regExprInput.addCaretListener(caretListener);
						}
					});
				}
			};

			regExprInput.addCaretListener(caretListener);
			
			regExprInput.addKeyListener(new KeyListener() {
				public void keyTyped(KeyEvent e) {
				}
				
				public void keyReleased(KeyEvent e) {
				}
				
				public void keyPressed(KeyEvent e) {
					backSpaceTyped = e.getKeyCode() == KeyEvent.VK_BACK_SPACE;
				}
				
			});
		}

		return regExprInput;
	}

	/**
	 * Works on the text and caret passed in, not on the field's state at the time the queued
	 * runnable runs.
	 */
	protected void checkInput(final String text, final int position) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				String prefix = text.substring(0, position);
				String suffix = text.substring(position);

				manager.check(prefix, suffix, !backSpaceTyped);

				actualizeHints();
			}
		});
	}

	private void actualizeHints() {
		if (!backSpaceTyped) {
			// Appended at the end of the text with the caret moved there, which queues another
			// check.
			Value<Character> uniquePart = manager.getDeterministicPart();
			if (uniquePart.getLength() > 0) {
				getRegExprInput().setText(getRegExprInput().getText() + uniquePart);
				getRegExprInput().setCaretPosition(getRegExprInput().getText().length());
			}
		}
		
		changeOkVisualization(manager.hasRecognized());
		
		Set<Value<Character>> hints = manager.getHints();
		String[] sortedHints = new String[hints.size()];
		int currentSortedHintsIndex = 0;
		for (Value<Character> current : hints) {
			sortedHints[currentSortedHintsIndex++] = current.toString();
		}
		
		// Sorting by text fills the cards alphabetically, card after card.
		Arrays.sort(sortedHints);
		
		// Rows per card start at MAX_ENTRIES and grow until the card count fits maxColumns. With
		// 12 hints, 5 rows give 3 cards; with maxColumns 2, 6 rows give 12/6 = 2 cards. Five or
		// fewer hints make one card of that many rows, and no hints make no card.
		int rows = HintCard.MAX_ENTRIES;
		int columns = 0;
		if (hints.size() > rows) {
			columns = hints.size()/rows + ((hints.size() % rows) > 0 ? 1 : 0);
			
			while (columns > maxColumns) {
				rows++;
				
				columns = hints.size()/rows + ((hints.size() % rows) > 0 ? 1 : 0);
			}
		}
		else {
			columns = 1;
			rows = hints.size();
		}
		
		getHintArea().removeAll();
		
		((GridLayout) getHintArea().getLayout()).setColumns(columns);
		
		// Each card takes the next rows consecutive sorted hints; the last card may hold fewer.
		for (int i=0; i < sortedHints.length; i+=rows) {
			// A TreeSet keeps the card sorted and merges hints whose text is equal.
			Set<String> cardHints = new TreeSet<String>();
			
			for (int j = i; j < i+rows && j <= (sortedHints.length-1); j++) {
				cardHints.add(sortedHints[j]);
			}
			
			HintCard hintCard = new HintCard(cardHints, this, fontSize);
			getHintArea().add(new HintCardScrollable(hintCard));
		}

		getHintArea().validate();
		getHintArea().repaint();
	}

	private void changeOkVisualization(boolean ok) {
		getOkVisualizer().setBackground(ok ? Color.GREEN : Color.RED);
		getNameLabel().setForeground(ok ? Color.BLACK : Color.RED);
		okVisualizer.validate();
	}

	private void initialize() {
		setLayout(new BorderLayout(5, 5));

		JPanel textArea = new JPanel();
		textArea.setLayout(new BoxLayout(textArea, BoxLayout.X_AXIS));
		textArea.add(getNameLabel());
		textArea.add(getRegExprInput());
		textArea.add(getOkVisualizer());
		
		add(textArea, BorderLayout.NORTH);

		add(getHintArea(), BorderLayout.CENTER);
	}

	private JLabel okVisualizer = null;

	private JLabel getOkVisualizer() {
		if (okVisualizer == null) {
			okVisualizer = new JLabel();
			okVisualizer.setOpaque(true);
			okVisualizer.setText("     ");
			okVisualizer.setBorder(new LineBorder(Color.BLACK));

			// The field is already set, so the nested getter returns it; the indicator starts red.
			changeOkVisualization(false);
		}

		return okVisualizer;
	}

	private JPanel hintArea = null;

	private JPanel getHintArea() {
		if (hintArea == null) {
			hintArea = new JPanel();
			hintArea.setLayout(new GridLayout(1, 1));
		}

		return hintArea;
	}

	private JLabel nameLabel = null;
	private JLabel getNameLabel() {
		if (nameLabel == null) {
			nameLabel = new JLabel();
		}
		return nameLabel;
	}
}
