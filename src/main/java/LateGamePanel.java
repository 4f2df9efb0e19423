/*
 * Builds a fixed-layout Swing panel with counters for balls and potions, two money checkboxes and
 * a two-column, read-only decision table. update() recomputes every action string from atk, spd,
 * spc, the two counter labels and the checkboxes, and writes them into strats, the array that
 * backs the table. It then refreshes the table and passes the chosen gym order to the parent
 * frame. The counter buttons, updateStats, setHiker, updateOptions and reset all end in update(),
 * which reads the labels and checkboxes created by init(), so init() must run first, as the
 * constructor ensures.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class LateGamePanel extends JPanel
{
	
	private static final long serialVersionUID = -4959768594096972686L;
	/**
	 * Frame that receives the hiker state from the checkbox listener and the gym order computed at
	 * the end of update().
	 */
	private HelperFrame parent;
	private String font;
	
	/**
	 * Stat inputs that drive every branch of update(); they are zero until updateStats sets them
	 * and are zeroed again by reset().
	 */
	private int atk, spd, spc;
	
	private JTable stratTable;

	
	/**
	 * Backing rows for stratTable: the table reads this array directly, so update() changes what
	 * it shows by writing cells here.
	 */
	String[][] strats;
	public JLabel labelPotionAmount;
	public JLabel labelPokeballAmount;
	private JButton buttonPokeballPlus;
	private JButton buttonPokeballMin;
	private JButton buttonPotionPlus;
	private JButton buttonPotionMin;
	public JCheckBox checkBoxHiker;
	public JCheckBox checkBoxSoldAntidote;
	
	public LateGamePanel(HelperFrame parent, String font)
	{
		this.parent = parent;
		this.font = font;
		// A null layout means every child is placed by the absolute setBounds calls in init().
		setLayout(null);
		setBounds(0, 0, 310, 572);
		setBackground(null);
		init();
	}
	
	private void init()
	{
		// Stats start at zero so update() has defined values if it runs before updateStats.
		atk = 0;
		spc = 0;
		spd = 0;
		
		// The label text is the ball count itself; both the buttons and update() parse it back
		// with Integer.parseInt.
		labelPokeballAmount = new JLabel("8");
		labelPokeballAmount.setBounds(50, 4, 25, 25);
		labelPokeballAmount.setFont(new Font(font, Font.BOLD, 18));
		add(labelPokeballAmount);		
		buttonPokeballPlus = new JButton("+");
		buttonPokeballPlus.setBounds(5, 5, 20, 20);
		buttonPokeballPlus.setMargin(new Insets(1,0,0,0));
		buttonPokeballPlus.setFont(new Font(font, Font.BOLD, 16));
		buttonPokeballPlus.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt)
			{
				int amount = Integer.parseInt(labelPokeballAmount.getText());
				// Steps up only from 9 or below, so the count tops out at 10: at 10 the click does
				// nothing.
				if (amount <= 9)
				{
					labelPokeballAmount.setText((++amount) + "");
					update();
				}
			}
		});
		add(buttonPokeballPlus);		
		buttonPokeballMin = new JButton("-");
		buttonPokeballMin.setBounds(25, 5, 20, 20);
		buttonPokeballMin.setMargin(new Insets(0,0,3,0));
		buttonPokeballMin.setFont(new Font(font, Font.BOLD, 16));
		buttonPokeballMin.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt)
			{
				int amount = Integer.parseInt(labelPokeballAmount.getText());
				// Steps down only from 3 or above, so the ball count never goes below 2.
				if (amount >= 3)
				{
					labelPokeballAmount.setText((--amount) + "");
					update();
				}				
			}
		});
		add(buttonPokeballMin);
		JLabel labelPokeball = new JLabel("Pokeballs");
		labelPokeball.setBounds(75, 5, 75, 25);
		labelPokeball.setFont(new Font(font, Font.BOLD, 14));
		add(labelPokeball);
		
		labelPotionAmount = new JLabel("9");
		labelPotionAmount.setBounds(50, 29, 50, 25);
		labelPotionAmount.setFont(new Font(font, Font.BOLD, 18));
		add(labelPotionAmount);		
		buttonPotionPlus = new JButton("+");
		buttonPotionPlus.setBounds(5, 30, 20, 20);
		buttonPotionPlus.setMargin(new Insets(1,0,0,0));
		buttonPotionPlus.setFont(new Font(font, Font.BOLD, 16));
		buttonPotionPlus.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt)
			{
				int amount = Integer.parseInt(labelPotionAmount.getText());
				// Potions share the upper bound of 10 with balls.
				if (amount <= 9)
				{
					labelPotionAmount.setText((++amount) + "");
					update();
				}					
			}
		});
		add(buttonPotionPlus);		
		buttonPotionMin = new JButton("-");
		buttonPotionMin.setBounds(25, 30, 20, 20);
		buttonPotionMin.setMargin(new Insets(0,0,3,0));
		buttonPotionMin.setFont(new Font(font, Font.BOLD, 16));
		buttonPotionMin.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt)
			{
				int amount = Integer.parseInt(labelPotionAmount.getText());
				// Potions can go down to 0, unlike balls, which stop at 2.
				if (amount >= 1)
				{
					labelPotionAmount.setText((--amount) + "");
					update();
				}					
			}
		});
		add(buttonPotionMin);
		JLabel labelPotion = new JLabel("Potions");
		labelPotion.setBounds(75, 30, 100, 25);
		labelPotion.setFont(new Font(font, Font.BOLD, 14));
		add(labelPotion);
		
		// One listener is shared by both checkboxes and acts only once the button is no longer
		// armed, i.e. after the press is released. Either box forwards the hiker box's state to
		// the parent; the listener itself never calls update().
		ChangeListener changeListener = new ChangeListener() {
			public void stateChanged(ChangeEvent changeEvent) {
				AbstractButton abstractButton =
					(AbstractButton) changeEvent.getSource();
				ButtonModel buttonModel = abstractButton.getModel();
				if (!buttonModel.isArmed())
				{
					parent.setHiker(checkBoxHiker.isSelected());
				}
			}
		};
		
		checkBoxHiker = new JCheckBox();
		checkBoxHiker.setBounds(155, 5, 20, 20);
		// With rollover off, hovering does not toggle the rollover state and so does not fire
		// extra change events into the shared listener.
		checkBoxHiker.setRolloverEnabled(false);
		checkBoxHiker.addChangeListener(changeListener);
		add(checkBoxHiker);
		JLabel labelHiker = new JLabel("Hiker $");
		labelHiker.setBounds(180, 5, 100, 20);
		labelHiker.setFont(new Font(font, Font.BOLD, 14));
		add(labelHiker);
		
		checkBoxSoldAntidote = new JCheckBox();
		checkBoxSoldAntidote.setBounds(155, 30, 20, 20);
		checkBoxSoldAntidote.setRolloverEnabled(false);
		checkBoxSoldAntidote.addChangeListener(changeListener);
		add(checkBoxSoldAntidote);
		JLabel labelSoldAntidote = new JLabel("Antidote $");
		labelSoldAntidote.setBounds(180, 30, 100, 20);
		labelSoldAntidote.setFont(new Font(font, Font.BOLD, 14));
		add(labelSoldAntidote);

		// One row per strat constant, indexed by ordinal. Column 0 holds the label and column 1
		// the action written by update(). Actions stay blank until the first update() call.
		strats = new String[strat.values().length][2];
		for (int i = 0; i < 5; i++)
			Arrays.fill(strats[i], "");
		strats[strat.CARBOS.ordinal()][0] = "Carbos";
		strats[strat.SHOPPING.ordinal()][0] = "Shopping";
		strats[strat.LEFTOVERMONEY.ordinal()][0] = "  leftover $";
		strats[strat.PPUP.ordinal()][0] = "Get PP Up?";
		strats[strat.SILPHROCKET.ordinal()][0] = "Silph Rocket 1";
		strats[strat.SILPHRIVAL.ordinal()][0] = "Silph Rival";
		strats[strat.SPAREEQ.ordinal()][0] = "  Spare EQ's";
		strats[strat.GIOVANNISILPH.ordinal()][0] = "Giovanni 1";
		strats[strat.FIRSTELIXER.ordinal()][0] = "First Elixer";
		strats[strat.KOGA.ordinal()][0] = "Koga";
		strats[strat.GYMORDER.ordinal()][0] = "Gym order";
		strats[strat.SECONDELIXER.ordinal()][0] = "Second Elixer";
		strats[strat.ERIKA.ordinal()][0] = "Erika";
		strats[strat.BLAINE.ordinal()][0] = "Blaine";
		strats[strat.SABRINA.ordinal()][0] = "Sabrina";
		strats[strat.BLACKBELT.ordinal()][0] = "Black Belt";
		strats[strat.VIRIDIANRIVAL.ordinal()][0] = "Viridian Rival";
		strats[strat.AGATHA.ordinal()][0] = "Agatha";
		strats[strat.LANCE.ordinal()][0] = "Lance";
		strats[strat.CHAMPION.ordinal()][0] = "Champion";
		
		
		String[] columnNames = {"Decision", "Action"};

		// Cells cannot be edited, and the table is disabled as well, so the table only displays
		// what update() writes.
		stratTable = new JTable(strats, columnNames)
		{
			public boolean isCellEditable(int rowIndex, int colIndex) {
				return false;
			}
			
		};
		stratTable.setEnabled(false);
		stratTable.getTableHeader().setReorderingAllowed(false);
		stratTable.getTableHeader().setResizingAllowed(false);
		stratTable.getColumnModel().getColumn(0).setPreferredWidth(96);
		stratTable.getColumnModel().getColumn(1).setPreferredWidth(202);
		stratTable.setRowHeight(24);
		stratTable.setIntercellSpacing(new Dimension(10,10));
		stratTable.setFont(new Font(font, Font.BOLD, 12));
		// Removing the header hides the "Decision"/"Action" names; they remain only as column
		// identifiers.
		stratTable.setTableHeader(null);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(stratTable);
		scrollPane.setBounds(5, 58, 300, 482);
		add(scrollPane);
	}
	
	/**
	 * Each constant's ordinal is the index of its row in strats, so the declaration order sets the
	 * order of the table rows.
	 */
	private enum strat
	{
		CARBOS,
		SHOPPING,
		LEFTOVERMONEY,
		PPUP,
		SILPHROCKET,
		SILPHRIVAL,
		SPAREEQ,
		GIOVANNISILPH,
		FIRSTELIXER,
		KOGA,
		GYMORDER,
		SECONDELIXER,
		ERIKA,
		BLAINE,
		SABRINA,
		BLACKBELT,
		VIRIDIANRIVAL,
		AGATHA,
		LANCE,
		CHAMPION,
	}
	
	/**
	 * Recomputes every action cell. Each row is assigned before any later step reads it, so the
	 * order of the blocks matters: Silph Rival and Agatha read the Silph Rocket string, and the
	 * gym-order swap at the end moves values that this call has just written.
	 */
	private void update()
	{		
    	//carbos
		if (spd == 15)
			strats[strat.CARBOS.ordinal()][1] = "0 (1 to outspeed first Gengar)";
		else if (spd >= 10)
			strats[strat.CARBOS.ordinal()][1] = "None";
		else if (spd >= 8)
			strats[strat.CARBOS.ordinal()][1] = "1";
		else if (spd >= 7)
			strats[strat.CARBOS.ordinal()][1] = "2";
		else if (spd >= 6)
			strats[strat.CARBOS.ordinal()][1] = "3 (2 with zubat exp)";
		else if (spd >= 5)
			strats[strat.CARBOS.ordinal()][1] = "3";
		else if (spd >= 4)
			strats[strat.CARBOS.ordinal()][1] = "None";
		else if (spd >= 3)
			strats[strat.CARBOS.ordinal()][1] = "1";
		else if (spd >= 1)
			strats[strat.CARBOS.ordinal()][1] = "2";
		else
			strats[strat.CARBOS.ordinal()][1] = "3";
		
		//ppup
		boolean ppup = false;
		// The result is "No" exactly when atk exceeds 10; ppup records the opposite and feeds the
		// later shopping, Silph and Champion choices.
		if (atk > 10 && (spd > 11 || spd < 5 || spc > 8 || atk > 10)){
			strats[strat.PPUP.ordinal()][1] = "No";
		}
		else
		{
			ppup = true;
			strats[strat.PPUP.ordinal()][1] = "Yes";
		}
	
		boolean bbxacc = false;
		boolean bbxspc = false;
		boolean lancexspc = false;
		boolean sabrinaxspd = false;
		boolean agathaxspc = false;
		boolean championxspc = false;
		
		//Blackbelt
		if (atk <= 10)
		{
			bbxacc = true;
			strats[strat.BLACKBELT.ordinal()][1] = "X-Acc, Drill x2-3";
		}
		else if (atk<=12)
		{
			bbxspc = true;
			strats[strat.BLACKBELT.ordinal()][1] = "X-Spc, EQ, TB, EQ";
		}
		else
			strats[strat.BLACKBELT.ordinal()][1] = "EQ x3";
		
		if (spc <= 5)
			lancexspc = true;
		
		if (spd <= 4)
			sabrinaxspd = true;
		
		if (spd == 15 && spc >= 13)
			agathaxspc = true;
		
		// Holds only when ppup is false, which means atk is above 10.
		if (!ppup && spd >= 12 && spc >= 8)
			championxspc = true;
		
		// The starting money has the counter costs taken off: 300 per potion and 200 per ball. The
		// hiker box adds 420 and the antidote box adds 50.
		int money = 17326;
		int sparemoney = 0;
		int xacc = 0;
		int xspd = 0;
		int xspc = 3;
		

		money -= Integer.parseInt(labelPotionAmount.getText()) * 300;
		money -= Integer.parseInt(labelPokeballAmount.getText()) * 200;
		if (checkBoxHiker.isSelected())
			money += 420;
		if (checkBoxSoldAntidote.isSelected())
			money += 50;
		
		// Seven X-items at 350 each are always budgeted; each of bbxspc, lancexspc and sabrinaxspd
		// adds one more to that cost.
		int extraxitems = 7;
		
		if (spd <= 4)
			xspd = 6;
		else
			xspd = 4;
		
		if (bbxspc)
		{
			extraxitems++;
			xspc++;
		}
		
		if (lancexspc)
		{
			extraxitems++;
			xspc++;
		}
		
		if (sabrinaxspd)
		{
			extraxitems++;
			xspc--;
		}
		
		if (agathaxspc)
		{
			xspd--;
			xspc++;
		}
		
		if (championxspc)
		{
			xspd--;
			xspc++;
		}
		
		// X-Accuracy count is whatever money remains after the other X-items, at 950 each. Example
		// with all stats 0, 9 potions, 8 balls, no boxes: money 13026, extraxitems 9, so (13026 -
		// 3150) / 950 = 10.
		xacc = (money - (extraxitems * 350)) / 950;
		
		// cap the number of X-Accuracies to buy depending on the stats
		while ((xacc >= 11 && (spd <= 12 && spd >= 5 && spc <= 5 && atk <= 10 || !ppup && spc <= 5) && !bbxacc) || (xacc >= 12 && (spd <= 12 && spd >= 5 && spc <= 5 && atk <= 10 || !ppup && spc <= 5)) || xacc >= 13)
		{
			xacc--;
		}
		
		// Continuing the example: 13026 - 9500 - 3150 leaves 376.
		sparemoney = money - (xacc * 950) - (extraxitems * 350);
		
		boolean canDoSilphRedBar = true;
		
		// At exactly 8 X-Accs, or 9 when bbxacc holds, 600 of the leftover buys one more X-Acc in
		// place of one X-Spc. canDoSilphRedBar is then false, which switches the Silph Rival plan.
		if (xacc == 8 || (xacc ==9 && bbxacc))
		{
			canDoSilphRedBar = false;
			sparemoney -= 600;			
			xacc++;
			xspc--;
		}
		
		strats[strat.SHOPPING.ordinal()][1] = xacc + " X-Acc   " + xspd + " X-Spd   " + xspc + " X-Spc";		
		strats[strat.LEFTOVERMONEY.ordinal()][1] = " $" + sparemoney;
        
		// After the shopping line is written, one X-Acc is set aside when the Black Belt action
		// uses it. The Silph and Agatha checks below therefore see one fewer.
		if (bbxacc)
		{
			xacc--;
		}
		
		// Starts at 1; the Thrash-to-win branch takes 2 away and some Silph Rival branches add 1
		// back. Example: Thrash to win with ppup and the red-bar plan gives -1 + 1 = 0.
		int spareeq = 1;
		
		//SilphRocket1
		if (spd <= 11 && spd >= 5 && spc <= 8 && atk <= 10) //Thrash to win
		{
			strats[strat.SILPHROCKET.ordinal()][1] = "Thrash";
			spareeq -= 2;
		}
		else if (!ppup && (spc <= 5 || !canDoSilphRedBar) || (xacc == 10 && parent.isAgatha()) || xacc <= 9)
		{
			strats[strat.SILPHROCKET.ordinal()][1] = "Thrash";
		}
		else
			strats[strat.SILPHROCKET.ordinal()][1] = "Horn Drill";
		
		//Silph Rival
		if (canDoSilphRedBar)
		{
			strats[strat.SILPHRIVAL.ordinal()][1] = "All X-items, ";
			// Compares against the string just written for Silph Rocket, so that block must stay
			// above this one.
			if (strats[strat.SILPHROCKET.ordinal()][1].equals("Thrash"))
			{
				if (ppup)
				{
					strats[strat.SILPHRIVAL.ordinal()][1] +=  "3 Drill";
					strats[strat.GIOVANNISILPH.ordinal()][1] = "3 Drill";
					spareeq++;
				}
				else if (spc>=6)
				{
					strats[strat.SILPHRIVAL.ordinal()][1] +=  "2 Drill, TB Gyarados";
					strats[strat.GIOVANNISILPH.ordinal()][1] = "3 Drill";
					spareeq++;
				}
				else
				{
					strats[strat.SILPHRIVAL.ordinal()][1] +=  "3 Drill";
					strats[strat.GIOVANNISILPH.ordinal()][1] = "2 Drill";
				}
			}
			else
			{
				if (ppup && spc <= 5)
				{
					strats[strat.SILPHRIVAL.ordinal()][1] += "3 Drill";
					strats[strat.GIOVANNISILPH.ordinal()][1] = "2 Drill";
				}
				else if (ppup)
				{
					strats[strat.SILPHRIVAL.ordinal()][1] +=  "2 Drill, TB Gyarados";
					strats[strat.GIOVANNISILPH.ordinal()][1] = "3 Drill";
					spareeq++;
				}
				else
				{
					strats[strat.SILPHRIVAL.ordinal()][1] += "2 Drill, TB Gyarados";
					strats[strat.GIOVANNISILPH.ordinal()][1] = "2 Drill";
				}				
			}
		}
		else
		{
			strats[strat.SILPHRIVAL.ordinal()][1] = "X-Spd, X-Acc, ";
			if (ppup)
			{
				strats[strat.SILPHRIVAL.ordinal()][1] +=  "3 Drill";
				strats[strat.GIOVANNISILPH.ordinal()][1] = "3 Drill";
				spareeq++;
			}
			else
			{
				strats[strat.SILPHRIVAL.ordinal()][1] +=  "3 Drill";
				strats[strat.GIOVANNISILPH.ordinal()][1] = "2 Drill";
			}
			strats[strat.SILPHRIVAL.ordinal()][1] += "  (NO X-Spc)";
		}
		
		strats[strat.SPAREEQ.ordinal()][1] = "" + spareeq;  

		//FIRST ELIXER
		if (spd < 12 && spd > 4 && spc < 9 && atk < 11) 
			strats[strat.FIRSTELIXER.ordinal()][1] = "After Second Juggler";
		else
			strats[strat.FIRSTELIXER.ordinal()][1] = "After First Juggler";
		
		//KOGA
		if (atk >= 13 && spc >= 9)
		{
			strats[strat.KOGA.ordinal()][1] = "Drill x3";
			strats[strat.BLAINE.ordinal()][1] = "EQ x4";
		}
		else
		{
			strats[strat.KOGA.ordinal()][1] = "EQ x3";
			strats[strat.BLAINE.ordinal()][1] = "Drill x3-4";
		}
		
		//SECOND ELIXER
		if (atk >= 11)
		{
			if ((spd > 4 && spd < 12) || spc > 8)
				strats[strat.SECONDELIXER.ordinal()][1] = "After Sabrina";
			else
				strats[strat.SECONDELIXER.ordinal()][1] = "After Erika";
		}
		else
			strats[strat.SECONDELIXER.ordinal()][1] = "After Blackbelt";
			
		//ERIKA
		if (spd >= 5 && spd <= 11 && spc <= 8 && atk <= 10) //Thrash to win
		{
			if (spc >= 6)
				strats[strat.ERIKA.ordinal()][1] = "EQ, IB x2";
			else
				strats[strat.ERIKA.ordinal()][1] = "EQ, IB, EQ";
		}
		else
			strats[strat.ERIKA.ordinal()][1] = "IB x3";
		
		//SABRINA
		if (spd >= 5)
		{
			strats[strat.SABRINA.ordinal()][1] = "EQ x4";
			strats[strat.VIRIDIANRIVAL.ordinal()][1] = "X-Acc, X-Spc";
		}
		else
		{
			strats[strat.SABRINA.ordinal()][1] = "EQ, X-Spd, EQ x3";
			strats[strat.VIRIDIANRIVAL.ordinal()][1] = "X-Acc, X-Spd, 2x IB Pidgeot";
		}
		
		//Agatha		
		strats[strat.AGATHA.ordinal()][1] = "Available: ";
		
		if (spd <= 14)
		{
			// With 9 X-Accs left, or 10 when Silph Rocket did not use Thrash, only the X-Spd line
			// is offered; otherwise X-Acc is added. The same test repeats in each spd/spc branch.
			if (xacc == 9 || (xacc ==10 && !strats[strat.SILPHROCKET.ordinal()][1].equals("Thrash")))
				strats[strat.AGATHA.ordinal()][1] += "X-Spd";
			else
				strats[strat.AGATHA.ordinal()][1] += "X-Spd, X-Acc";				
		}
		else if (spc >= 13)
		{
			if (xacc == 9 || (xacc ==10 && !strats[strat.SILPHROCKET.ordinal()][1].equals("Thrash")))
				strats[strat.AGATHA.ordinal()][1] += "X-Spc on Golbat";		
			else
				strats[strat.AGATHA.ordinal()][1] += "X-Spc, X-Acc";		
		}
		else
		{
			if (xacc == 9 || (xacc ==10 && !strats[strat.SILPHROCKET.ordinal()][1].equals("Thrash")))
				strats[strat.AGATHA.ordinal()][1] += "X-Spd";
			else
				strats[strat.AGATHA.ordinal()][1] += "X-Spd, X-Acc";				
		}
			
		//LANCE
		if (spc <= 5)
		{
			strats[strat.LANCE.ordinal()][1] = "X-Spc, TB, X-Spd, IB, X-Spc, IB x3";
		}
		else
			strats[strat.LANCE.ordinal()][1] = "X-Spc, TB, IB, X-Spd, IB x3";
		
//		CHAMPION		
		if (ppup)
		{
			strats[strat.CHAMPION.ordinal()][1] = "X-Spd, X-Acc, Drill x6";
		}
		else if (spd >= 12 && spc >= 8)
		{
			strats[strat.CHAMPION.ordinal()][1] = "X-Spc, X-Acc, Drill x5, IB Rhydon";
		}
		else
			strats[strat.CHAMPION.ordinal()][1] = "X-Spd, X-Acc, Drill x5, EQ Zam";
		
		//Gym Order
		if ((spd < 12 && spd > 4) || spc > 8)
		{
			if (spd >= 5 && spd <= 11 && spc <= 8 && atk >= 11)
			{
				strats[strat.GYMORDER.ordinal()][1] = "Blaine, Erika, Sabrina";
				strats[strat.ERIKA.ordinal()][0] = "Blaine";
				strats[strat.BLAINE.ordinal()][0] = "Erika";
				strats[strat.SABRINA.ordinal()][0] = "Sabrina";
				String str = strats[strat.ERIKA.ordinal()][1];
				strats[strat.ERIKA.ordinal()][1] = strats[strat.BLAINE.ordinal()][1];
				strats[strat.BLAINE.ordinal()][1] = str;
				
				// The arguments follow the same order as the slot labels set just above.
				parent.setGymOrder(55, 54, 56);	// blaine erika sabrina
			}
			else
			{
				strats[strat.GYMORDER.ordinal()][1] = "Erika, Blaine, Sabrina";		//ERIKA BLAINE SABRINA
				strats[strat.ERIKA.ordinal()][0] = "Erika";
				strats[strat.BLAINE.ordinal()][0] = "Blaine";
				strats[strat.SABRINA.ordinal()][0] = "Sabrina";
				parent.setGymOrder(54, 55, 56);	// erika blaine sabrina
			}
		}
		else
		{
			strats[strat.GYMORDER.ordinal()][1] = "Blaine, Sabrina, Erika";		//BLAINE SABRINA ERIKA
			strats[strat.ERIKA.ordinal()][0] = "Blaine";
			strats[strat.BLAINE.ordinal()][0] = "Sabrina";
			strats[strat.SABRINA.ordinal()][0] = "Erika";
			// Rotates the three actions so each follows its relabelled row: Blaine's action into
			// the first slot, Sabrina's into the second, Erika's into the third.
			String str = strats[strat.ERIKA.ordinal()][1];
			strats[strat.ERIKA.ordinal()][1] = strats[strat.BLAINE.ordinal()][1];
			strats[strat.BLAINE.ordinal()][1] = strats[strat.SABRINA.ordinal()][1];
			strats[strat.SABRINA.ordinal()][1] = str;
			parent.setGymOrder(55, 56, 54);	// blaine sabrina erika
		}
		
		// The table model reads strats directly, and writing array cells fires no table event, so
		// the table is refreshed here to show the new values.
		stratTable.updateUI();
	}
	
	/**
	 * Sets the hiker box from outside and recomputes. The box change can also reach the shared
	 * listener, which forwards the state to the parent.
	 */
	public void setHiker(boolean hiker)
	{
		checkBoxHiker.setSelected(hiker);
		update();
	}
	
	/**
	 * Swaps the plus and minus buttons: true puts plus on the left at x 5, false puts minus there.
	 */
	public void setInternational(boolean international) {
		if (international)
		{
			buttonPokeballPlus.setLocation(5, 5);
			buttonPotionPlus.setLocation(5, 30);
			buttonPokeballMin.setLocation(25, 5);
			buttonPotionMin.setLocation(25, 30);
			
		}
		else
		{
			buttonPokeballMin.setLocation(5, 5);
			buttonPotionMin.setLocation(5, 30);
			buttonPokeballPlus.setLocation(25, 5);
			buttonPotionPlus.setLocation(25, 30);
			
		}
		
	}

	public void updateOptions()
	{
		update();
	}

	/**
	 * Stores all three stats together, then recomputes once.
	 */
	public void updateStats(int atk, int spd, int spc)
	{
		this.atk = atk;
		this.spd = spd;
		this.spc = spc;
		update();
		
	}
	
	/**
	 * Clears the antidote box and the stats but leaves the hiker box and the two counts as they
	 * are, then recomputes.
	 */
	public void reset()
	{
		checkBoxSoldAntidote.setSelected(false);
		atk = 0;
		spd = 0;
		spc = 0;
		update();
	}

}
