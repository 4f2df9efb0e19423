/*
 * Builds a Swing panel that lists, for each enabled split, the damage ranges and one-shot chances
 * of chosen moves for a simulated Nidorino against each opponent. The constructor parses three
 * resource files in a fixed order: pokemon.txt fills the pokedex, trainers.txt fills allTrainers
 * with each opponent's level and species, and battles.txt fills splits. Battle lines look up their
 * level and species in allTrainers, so that file must be read first. Every control change calls
 * updateTable, which rebuilds the ranges array and a new JTable by replaying all earlier battles
 * to derive the Nido's level and stats. The row flag arrays are shared with ColorRenderer, while
 * resetting and initSplitTable control how update and selection events are handled.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.TextAttribute;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

public class RangesPanel extends LShapePanel{
	private static final long serialVersionUID = 4971253956128046919L;
	/**
	 * Source of the execution path, original level, bridge-candy choice, hiker flag and the Route
	 * 3 and Mt. Moon stat-exp arrays that the replay reads.
	 */
	private HelperFrame parent;
	/**
	 * Font family name used for every label, for the table and for ColorRenderer.
	 */
	private String font;
	/**
	 * hp, atk, def, spd and spc are passed into every Nido constructor; updateStats sets them, and
	 * init and reset set them back to zero.
	 */
	private int hp;
	private int atk;
	private int def;
	private int spd;
	private int spc;
	/**
	 * A new JTable is assigned on every updateTable call and placed in scrollPane's viewport.
	 */
	private JTable damageTable;
	private JScrollPane scrollPane;
	// private data
	private ArrayList<Split> splits;
	/**
	 * Indexed by the id field of the trainers in battles.txt (allTrainers.get(t.id)), and the
	 * replay matches trainer.id against t.id, so each trainer's position in trainers.txt is
	 * expected to equal its id.
	 */
	private ArrayList<Trainer> allTrainers;
	/**
	 * Three indexes into allTrainers that the replay uses in place of positions 54, 55 and 56; the
	 * defaults 54, 55 and 56 keep the file order.
	 */
	private int[] gymOrder;
	/**
	 * One row per table line with four columns: label, move name, damage text and one-shot chance.
	 */
	private String ranges[][];
	/**
	 * True for rows whose move is the player's own attack; ColorRenderer colours those rows green
	 * and other move rows red.
	 */
	private boolean[] attackRows;
	/**
	 * splitRows and trainerRows mark header rows; all three flag arrays are sized and filled
	 * together with ranges, so they always have the same length.
	 */
	private boolean[] splitRows;
	private boolean[] trainerRows;
	private ArrayList<Pokemon> pokedex;
	/**
	 * While true, MyListSelectionModel adds or removes whole ranges directly instead of toggling
	 * them, which lets code select or clear every split at once.
	 */
	private boolean initSplitTable;
	private JList<String> splitlist;
	/**
	 * Set by reset so the listeners it triggers do not rebuild the table part way through.
	 */
	private boolean resetting = false;
	private JComboBox<String> comboBoxLateGameCandy;
	private JLabel labelPidgeyAmount;
	private JLabel labelMankeyAmount;
	private JLabel labelOddishAmount;
	private JLabel labelSplitHiker;
	private JButton buttonPidgeyPlus;
	private JButton buttonPidgeyMin;
	private JButton buttonMankeyPlus;
	private JButton buttonMankeyMin;
	private JButton buttonOddishPlus;
	private JButton buttonOddishMin;
	public JCheckBox checkBoxSplitHiker;
	public JCheckBox checkBoxSplitThrash;
	/**
	 * When true, the top damage roll is 255 instead of 254.
	 */
	public boolean OITN;
	/**
	 * When true, player attacks add the chance that a critical hit one-shots on rolls where a
	 * normal hit does not.
	 */
	public boolean AddCrits;
	public boolean allSplitsOff;
	/**
	 * Rebuilt for every battle row in updateTable and left holding the last row's state.
	 */
	private Nido nido;
	
	private String getExecutionPath(){
    	return parent.getExecutionPath();
    }
	
	/**
	 * Layout is null, so every child uses fixed bounds. initPokemon and initAllTrainers must run
	 * before init, because init reads allTrainers while parsing battles.txt and builds the split
	 * list from the parsed splits.
	 */
	public RangesPanel(HelperFrame parent, String font){
		this.parent = parent;
		this.font = font;
		this.setLayout(null);
		this.setBounds(310, 0, 454, 572);
		this.setBackground(null);
		
		// Initialize Pokemon ArrayList
		initPokemon();
		// Initialize Trainer/Battle ArrayList
		initAllTrainers();
		// Initialize Split ArrayList
		init();
	}
	
	/**
	 * Each data line holds a name and six integers separated by ";". The n-th data line gets the
	 * n-th Pkmn constant, so battles refer to entries by a 1-based number (pokedexEntry - 1 is
	 * used as the list index).
	 */
	private void initPokemon(){
		pokedex = new ArrayList<Pokemon>();

		FileInputStream fis = null;
		BufferedReader br = null;
		int lineNr = 0;
		int pokedexEntry = 0;
		try {
			fis = new FileInputStream(getExecutionPath() + "/resources/pokemon.txt");	

			// Construct BufferedReader from InputStreamReader
			br = new BufferedReader(new InputStreamReader(fis));

			String line = br.readLine();

			for (; line != null;) {
				lineNr++;
				// Blank lines and lines starting with "//" are skipped and do not advance
				// pokedexEntry.
				if(!(line.equals("")) && !(line.substring(0, 2).equals("//"))){	
					String[] s = line.split(";");
					Pokemon poke = new Pokemon(Pokemon.Pkmn.values()[pokedexEntry], s[0], Integer.parseInt(s[1]), Integer.parseInt(s[2]),
							Integer.parseInt(s[3]), Integer.parseInt(s[4]), Integer.parseInt(s[5]), Integer.parseInt(s[6]));
					pokedex.add(poke);
					
					pokedexEntry++;
				}
				line = br.readLine();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e){
			System.out.println("Syntax error in pokemon.txt on line: " + lineNr);
			e.printStackTrace();
		} finally{ 
			try{				
				if(br != null){
					br.close();
				}
				if(fis != null){
					fis.close();
				}
			}catch(IOException ex){
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * The format is a "trainer=id#name" line followed by one "level#pokedexEntry#name" line for
	 * each of that trainer's pokemon. The battle order restarts at 0 for each trainer, and the
	 * badge-boost and X-item values are all zero here, because only the battles.txt entries carry
	 * them.
	 */
	private void initAllTrainers(){
		allTrainers = new ArrayList<Trainer>();

		splits = new ArrayList<Split>();
		FileInputStream fis = null;
		BufferedReader br = null;
		int trainerIndex = -1;
		int pokemonIndex = -1;
		int lineNr = 0;
		try {
			fis = new FileInputStream(getExecutionPath() + "/resources/trainers.txt");	

			// Construct BufferedReader from InputStreamReader
			br = new BufferedReader(new InputStreamReader(fis));

			String line = br.readLine();

			for (; line != null;) {
				lineNr++;
				if(!(line.equals("")) && !(line.substring(0, 2).equals("//"))){	
					if(line.substring(0, 8).equals("trainer=")){
						// Trainer
						trainerIndex++;
						// Resetting pokemonIndex gives every trainer's first pokemon order 0,
						// which the replay compares with m and with Battle.order.
						pokemonIndex = -1;
						String[] s = line.substring(8, line.length()).split("#");
						allTrainers.add(new Trainer(Integer.parseInt(s[0]), s[1]));
					}else{
						// Pokemon
						pokemonIndex++;
						String[] s = line.split("#");
						// A pokemon line before any trainer line calls get(-1), which throws and
						// is reported by the catch-all as a syntax error on that line.
						allTrainers.get(trainerIndex).addBattle(new Battle(pokemonIndex, Integer.parseInt(s[0]), Integer.parseInt(s[1]),
								s[2], 0, 0, 0, 0, 0, 0, 0, 0));
					}	
				}
				line = br.readLine();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e){
			System.out.println("Syntax error in trainers.txt on line: " + lineNr);
			e.printStackTrace();
		} finally{ 
			try{				
				if(br != null){
					br.close();
				}
				if(fis != null){
					fis.close();
				}
			}catch(IOException ex){
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Resets stats and flags, parses battles.txt into splits, then builds every control and the
	 * split list. No table is built here; the first one appears when a later call such as
	 * updateStats or a control listener runs updateTable.
	 */
	private void init(){
		hp = 0;
		atk = 0;
		def = 0;
		spd = 0;
		spc = 0;
		OITN = false;
		AddCrits = false;
		allSplitsOff = false;
		// The three gym slots start in file order, and setGymOrder changes them later.
		gymOrder = new int[3];
		gymOrder[0] = 54;
		gymOrder[1] = 55;
		gymOrder[2] = 56;
		
		splits = new ArrayList<Split>();
		FileInputStream fis = null;
		BufferedReader br = null;
		int lineNr = 0;
		// splitIndex, trainerIndex and fightIndex point at the latest split, trainer and battle,
		// so each trainer, battle and move line attaches to the most recent parent above it. A
		// line whose parent index is still -1 fails its guard and is ignored.
		int splitIndex = -1;
		int trainerIndex = -1;
		int fightIndex = -1;
		try {
			fis = new FileInputStream(getExecutionPath() + "/resources/battles.txt");	

			// Construct BufferedReader from InputStreamReader
			br = new BufferedReader(new InputStreamReader(fis));

			String line = br.readLine();

			for (; line != null;) {
				lineNr++;
				if(!(line.equals("")) && !(line.substring(0, 2).equals("//"))){	
					if(line.substring(0, 6).equals("split=")){
						// Split
						splitIndex++;
						trainerIndex = -1;
						splits.add(new Split(line.substring(6, line.length())));
					}else if(line.substring(0, 8).equals("trainer=") && splitIndex != -1){
						// Trainer
						trainerIndex++;
						fightIndex = -1;
						Split split = splits.get(splitIndex);
						String[] s = line.substring(8, line.length()).split("#");
						split.addTrainer(new Trainer(Integer.parseInt(s[0]), s[1]));
					}else if(line.substring(0, 7).equals("battle=") && trainerIndex != -1){
						// Battle
						fightIndex++;
						Trainer t = splits.get(splitIndex).trainers.get(trainerIndex);
						// A battle line reads
						// "order#name#xatk/xdef/xspd/xspc#atkBB/defBB/spdBB/spcBB", with order
						// starting at 1. For example, "battle=2#..." takes its level and species
						// from allTrainers.get(t.id).battles.get(1) and is stored with order 1.
						String[] s = line.substring(7, line.length()).split("#");
						int order = Integer.parseInt(s[0]);
						String name = s[1];
						String[] xItems = s[2].split("/");
						int xatk = Integer.parseInt(xItems[0]);
						int xdef = Integer.parseInt(xItems[1]);
						int xspd = Integer.parseInt(xItems[2]);
						int xspc = Integer.parseInt(xItems[3]);
						String[] badgeBoosts = s[3].split("/");
						int atkBB = Integer.parseInt(badgeBoosts[0]);
						int defBB = Integer.parseInt(badgeBoosts[1]);
						int spdBB = Integer.parseInt(badgeBoosts[2]);
						int spcBB = Integer.parseInt(badgeBoosts[3]);
						int opponentLevel = allTrainers.get(t.id).battles.get(order-1).opponentLevel;
						int pokedexEntry = allTrainers.get(t.id).battles.get(order-1).pokedexEntry;
						t.addBattle(new Battle(order-1, opponentLevel, pokedexEntry, name, atkBB, defBB, spdBB, spcBB, xatk, xdef, xspd, xspc));	
					}else if(line.substring(0, 5).equals("move=") && fightIndex != -1){
						// Move
						Battle b = splits.get(splitIndex).trainers.get(trainerIndex).battles.get(fightIndex);
						// A move line is either "Confused", "Night Shade" or
						// "attack-or-other#name#physical#power#eff1#eff2#stab#crit"; the first
						// field matches "attack" exactly, while the two special names are compared
						// without regard to case.
						String[] s = line.substring(5, line.length()).split("#");
						if(s[0].toLowerCase().equals("confused")){
							// Confused is stored as a non-attack with power 40, and Night Shade as
							// a non-attack whose power is the opponent's level. updateTable
							// recognises both by name and gives each its own fixed damage.
							b.addMove(new Move(false, "Confused", false, 40, 1.0, 1.0, false, false));
						}else if(s[0].toLowerCase().equals("night shade")){
							b.addMove(new Move(false, "Night Shade", false, b.opponentLevel, 1.0, 1.0, false, false));
						}else{
							boolean isAttack = s[0].equals("attack");
							String name = s[1];
							boolean isPhysical = s[2].equals("true");
							int power = Integer.parseInt(s[3]);
							double effectiveOne = Double.parseDouble(s[4]);
							double effectiveTwo = Double.parseDouble(s[5]);
							boolean STAB = s[6].equals("true");
							boolean isCrit = s[7].equals("true");
							// Moves with power 0 or less are dropped, so a battle listing only
							// such moves stays empty and gets no table row.
							if(power > 0){
								b.addMove(new Move(isAttack, name, isPhysical, power, effectiveOne, effectiveTwo, STAB, isCrit));
							}
						}
					}
				}
				line = br.readLine();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e){
			System.out.println("Syntax error in battles.txt on line: " + lineNr);
			e.printStackTrace();
		} finally{ 
			try{				
				if(br != null){
					br.close();
				}
				if(fis != null){
					fis.close();
				}
			}catch(IOException ex){
				ex.printStackTrace();
			}
		}
		
		JLabel labelBridgeCandies = new JLabel("Bridge Candies:");
		labelBridgeCandies.setBounds(5, 5, 90, 20);
		labelBridgeCandies.setFont(new Font(font, Font.BOLD, 12));
		add(labelBridgeCandies);
		
		JLabel labelLateCandies = new JLabel("Late Candies:");
		labelLateCandies.setBounds(5, 30, 90, 20);
		labelLateCandies.setFont(new Font(font, Font.BOLD, 12));
		add(labelLateCandies);
		String[] candieOptions = { "1 Before Hypno", "1 After Silph Rival", "2 Before Hypno", "All After Koga" };
		comboBoxLateGameCandy = new JComboBox<String>(candieOptions);
		// A user selection triggers a rebuild; the setSelectedIndex call in reset also fires this
		// listener, but the resetting flag suppresses that rebuild.
		comboBoxLateGameCandy.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				updateTable("comboBoxLateGameCandy");
			}
		});
		comboBoxLateGameCandy.setBounds(100, 30, 120, 20);
		add(comboBoxLateGameCandy);
		
		// A button fires a ChangeEvent for each model change (pressed, armed, selected and so on).
		// Rebuilding only while the button is not armed skips the events of a press in progress,
		// and turning off rollover on both boxes removes the hover events.
		ChangeListener changeListener = new ChangeListener() {
			public void stateChanged(ChangeEvent changeEvent) {
				AbstractButton abstractButton =
						(AbstractButton) changeEvent.getSource();
				ButtonModel buttonModel = abstractButton.getModel();
				if(!buttonModel.isArmed()) {
					updateTable("checkBoxSplitHiker or checkBoxSplitThrash");
				}
			}
		};
		
		checkBoxSplitHiker = new JCheckBox();
		checkBoxSplitHiker.setBounds(5, 52, 20, 20);
		checkBoxSplitHiker.setRolloverEnabled(false);
		checkBoxSplitHiker.addChangeListener(changeListener);
		add(checkBoxSplitHiker);
		
		labelSplitHiker = new JLabel("Split on top hiker");
		labelSplitHiker.setBounds(30, 52, 150, 20);
		labelSplitHiker.setFont(new Font(font, Font.BOLD, 14));
		add(labelSplitHiker);
		
		checkBoxSplitThrash = new JCheckBox();
		checkBoxSplitThrash.setBounds(5, 75, 20, 20);
		checkBoxSplitThrash.setRolloverEnabled(false);
		checkBoxSplitThrash.addChangeListener(changeListener);
		add(checkBoxSplitThrash);
		
		JLabel labelSplitThrash = new JLabel("Split on 4-Turn Thrash");
		labelSplitThrash.setBounds(30, 75, 185, 20);
		labelSplitThrash.setFont(new Font(font, Font.BOLD, 14));
		add(labelSplitThrash);
		
		JLabel labelRouteSix = new JLabel("Route 6:");
		labelRouteSix.setBounds(10, 100, 100, 20);
		labelRouteSix.setFont(new Font(font, Font.BOLD, 16));
		add(labelRouteSix);
		
		labelPidgeyAmount = new JLabel("0");
		labelPidgeyAmount.setBounds(60, 138, 50, 25);
		labelPidgeyAmount.setFont(new Font(font, Font.BOLD, 24));
		add(labelPidgeyAmount);
		
		JLabel labelPidgeyIcon = new JLabel(new ImageIcon(getExecutionPath() + "/resources/pidgey.png"));
		labelPidgeyIcon.setBounds(75, 128, 33, 33);
		add(labelPidgeyIcon);
		
		buttonPidgeyPlus = new JButton("+");
		buttonPidgeyPlus.setBounds(5, 138, 25, 25);
		buttonPidgeyPlus.setMargin(new Insets(1, 0, 0, 0));
		buttonPidgeyPlus.setFont(new Font(font, Font.BOLD, 20));
		buttonPidgeyPlus.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The label text is the only place the encounter count is kept, so the handlers
				// parse it, change it and write it back; updateTable parses the same text again.
				int amount = Integer.parseInt(labelPidgeyAmount.getText());
				amount ++;
				labelPidgeyAmount.setText(amount + "");
				updateTable("buttonPidgeyPlus");
			}
		});
		add(buttonPidgeyPlus);
		
		buttonPidgeyMin = new JButton("-");
		buttonPidgeyMin.setBounds(30, 138, 25, 25);
		buttonPidgeyMin.setMargin(new Insets(0, 0, 2, 0));
		buttonPidgeyMin.setFont(new Font(font, Font.BOLD, 20));
		buttonPidgeyMin.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int amount = Integer.parseInt(labelPidgeyAmount.getText());
				// The minus handlers keep the count at zero or above and skip the rebuild when
				// nothing changed.
				if(amount >= 1){
					amount --;
					labelPidgeyAmount.setText(amount + "");
					updateTable("buttonPidgeyMin");
				}
			}
		});
		add(buttonPidgeyMin);
		
		labelMankeyAmount = new JLabel("0");
		labelMankeyAmount.setBounds(170, 100, 50, 25);
		labelMankeyAmount.setFont(new Font(font, Font.BOLD, 24));
		add(labelMankeyAmount);
		
		JLabel labelMankeyIcon = new JLabel(new ImageIcon(getExecutionPath() + "/resources/mankey.png"));
		labelMankeyIcon.setBounds(185, 90, 40, 37);
		add(labelMankeyIcon);
		
		buttonMankeyPlus = new JButton("+");
		buttonMankeyPlus.setBounds(115, 100, 25, 25);
		buttonMankeyPlus.setMargin(new Insets(1, 0, 0, 0));
		buttonMankeyPlus.setFont(new Font(font, Font.BOLD, 20));
		buttonMankeyPlus.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int amount = Integer.parseInt(labelMankeyAmount.getText());
				amount ++;
				labelMankeyAmount.setText(amount + "");
				updateTable("buttonMankeyPlus");
			}
		});
		add(buttonMankeyPlus);
		
		buttonMankeyMin = new JButton("-");
		buttonMankeyMin.setBounds(140, 100, 25, 25);
		buttonMankeyMin.setMargin(new Insets(0, 0, 2, 0));
		buttonMankeyMin.setFont(new Font(font, Font.BOLD, 20));
		buttonMankeyMin.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int amount = Integer.parseInt(labelMankeyAmount.getText());
				if(amount >= 1){
					amount --;
					labelMankeyAmount.setText(amount + "");
					updateTable("buttonMankeyMin");
				}
			}
		});
		add(buttonMankeyMin);
		
		labelOddishAmount = new JLabel("0");
		labelOddishAmount.setBounds(170, 138, 50, 25);
		labelOddishAmount.setFont(new Font(font, Font.BOLD, 24));
		add(labelOddishAmount);
		
		JLabel labelOddishIcon = new JLabel(new ImageIcon(getExecutionPath() + "/resources/oddish.png"));
		labelOddishIcon.setBounds(185, 128, 29, 33);
		add(labelOddishIcon);
		
		buttonOddishPlus = new JButton("+");
		buttonOddishPlus.setBounds(115, 138, 25, 25);
		buttonOddishPlus.setMargin(new Insets(1, 0, 0, 0));
		buttonOddishPlus.setFont(new Font(font, Font.BOLD, 20));
		buttonOddishPlus.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int amount = Integer.parseInt(labelOddishAmount.getText());
				amount ++;
				labelOddishAmount.setText(amount + "");
				updateTable("buttonOddishPlus");
			}
		});
		add(buttonOddishPlus);
		
		buttonOddishMin = new JButton("-");
		buttonOddishMin.setBounds(140, 138, 25, 25);
		buttonOddishMin.setMargin(new Insets(0, 0, 2, 0));
		buttonOddishMin.setFont(new Font(font, Font.BOLD, 20));
		buttonOddishMin.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int amount = Integer.parseInt(labelOddishAmount.getText());
				if(amount >= 1){
					amount --;
					labelOddishAmount.setText(amount + "");
					updateTable("buttonOddishMin");
				}	
			}
		});
		add(buttonOddishMin);
		
		scrollPane = new JScrollPane();
		scrollPane.setBounds(5, 255, 445, 290);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.getVerticalScrollBar().setUnitIncrement(8);
		add(scrollPane);
		
		DefaultListModel<String> listModel = new DefaultListModel<String>();
        // Only non-empty splits get a list entry, so a list index can be smaller than its splits
        // index; valueChanged steps over the empty splits to map between the two.
        for(int i = 0; i < splits.size(); i++){
        	if(!(splits.get(i).isEmpty())){
        		listModel.addElement("  " + splits.get(i).name);
        	}
        }
		splitlist = new JList<String>(listModel);
		splitlist.setSelectionModel(new MyListSelectionModel());
		splitlist.setLayoutOrientation(JList.VERTICAL_WRAP);
        // With initSplitTable set, the setSelectionInterval below selects every entry instead of
        // toggling it. allSplitsOff was just set to false, so every split starts selected.
        initSplitTable = true;
        splitlist.setFixedCellWidth(110);
        splitlist.setFixedCellHeight(20);
        splitlist.setFont(new Font(font, Font.BOLD, 12));
        splitlist.setVisibleRowCount(-1);
        final int start = 0;
        final int end = splitlist.getModel().getSize() - 1;
        if (end >= 0) {
        	if(!allSplitsOff){
        		splitlist.setSelectionInterval(start, end);
        	}
        }
        // A second MyListSelectionModel instance serves only as the listener, and its valueChanged
        // reads the list's own model. It is added after the initial selection, so that selection
        // does not trigger a rebuild.
        splitlist.addListSelectionListener(new MyListSelectionModel());
        JScrollPane splitScrollPane = new JScrollPane(splitlist);
        splitScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        splitScrollPane.setBounds(5, 167, 445, 82);
        add(splitScrollPane);
		initSplitTable = false;
	}
	
	/**
	 * Rebuilds everything on each call: it counts the rows, fills ranges and the row flags, then
	 * replaces damageTable. The source argument is used only for the console trace.
	 */
	public void updateTable(String source){
		// Don't update Table if reset is in progress, reset will update the Table at the end
		if(resetting){
			return;
		}
		System.out.println("updating table, source: " + source);
		
		// count amount of rows
		int size = 0;
		for(int i = 0; i < splits.size(); i++){
			if(splits.get(i).isEnabled){
				if(!(splits.get(i).isEmpty())){
					size += 1;
				}			
				for(int j = 0; j < splits.get(i).trainers.size(); j++){
					if(!(splits.get(i).trainers.get(j).isEmpty())){
						size += 1;
					}
					for(int k = 0; k < splits.get(i).trainers.get(j).battles.size(); k++){
						size += splits.get(i).trainers.get(j).battles.get(k).moves.size();
					}
				}
			}
		}
		
		// fill table with rows
		ranges = new String[size][4];
		for(int i = 0; i < size; i++){
			// Cells that are never set stay empty instead of null, and column 3 starts as "" so
			// the += below does not produce "null".
			Arrays.fill(ranges[i], "");
		}
		
		int row = 0;
		attackRows = new boolean[size];
		splitRows = new boolean[size];
		trainerRows = new boolean[size];
		
		for(int i = 0; i < splits.size(); i++){
			Split s = splits.get(i);
			// The row order is split header, then trainer header, then one row per move of each
			// non-empty battle.
			if(!(s.isEmpty()) && s.isEnabled){
				ranges[row][0] = s.name;
				splitRows[row] = true;
				row++;
				for(int j = 0; j < s.trainers.size(); j++){
					Trainer t = s.trainers.get(j);
					if(!(t.isEmpty())){
						ranges[row][0] = " " + t.name;
						trainerRows[row] = true;
						row++;				
						for(int k = 0; k < t.battles.size(); k++){
							Battle b = t.battles.get(k);
							if(!(b.isEmpty())){
								// simulate Nidorino at battle
								nido = new Nido(parent.originalLevel, hp, atk, def, spd, spc, b.xatk,
										b.xdef, b.xspd, b.xspc, b.atkBB, b.defBB, b.spdBB, b.spcBB);
								// add base stats depending on the trainer
								if (t.id >= 8) {
									nido.setBase(81, 92, 77, 85, 75);
								} else if (t.id >= 7) {
									nido.setBase(61, 72, 57, 65, 55);
								} else {
									nido.setBase(46, 57, 40, 50, 40);
								}
								// Replays the route until the displayed battle, with indexes 54-56
								// taking the trainer chosen in gymOrder, so a gym leader may be
								// reached at any of them. A new Nido is built for every battle row,
								// so the work grows with the row's position.
								replay:
								for(int l = 0; l < allTrainers.size(); l++){
									Trainer trainer = allTrainers.get(l);
									if(l == 54){
										trainer = allTrainers.get(gymOrder[0]);
									}else if(l == 55){
										trainer = allTrainers.get(gymOrder[1]);
									}else if(l == 56){
										trainer = allTrainers.get(gymOrder[2]);
									}
									for(int m = 0; m < trainer.battles.size(); m++){
										// bridge candies
										if(trainer.id == 13 && m == 0 && parent.comboBoxBridgeCandies.getSelectedItem().equals("After First Lass")){
											nido.eatRareCandy();
											nido.eatRareCandy();
										}else if(trainer.id == 14 && m == 0 && parent.comboBoxBridgeCandies.getSelectedItem().equals("Hiker Strats")){
											nido.eatRareCandy();
											nido.eatRareCandy();
										}else if(trainer.id == 15 && m == 0 && parent.comboBoxBridgeCandies.getSelectedItem().equals("After Second Lass")){
											nido.eatRareCandy();
											nido.eatRareCandy();
										}else if(trainer.id == 16 && m == 0 && parent.comboBoxBridgeCandies.getSelectedItem().equals("After Mankey Guy")){
											nido.eatRareCandy();
											nido.eatRareCandy();
										}
										// late game candies
										if(trainer.id == 48 && m == 0 && comboBoxLateGameCandy.getSelectedItem().equals("1 After Silph Rival")){
											nido.eatRareCandy();
										}else if(trainer.id == 51 && m == 0 && comboBoxLateGameCandy.getSelectedItem().equals("1 Before Hypno")){
											nido.eatRareCandy();
										}else if(trainer.id == 51 && m == 0 && comboBoxLateGameCandy.getSelectedItem().equals("2 Before Hypno")){
											nido.eatRareCandy();
											nido.eatRareCandy();
										}else if(trainer.id == 53 && m == 0){
											nido.eatRareCandy();
											nido.eatRareCandy();
											nido.eatRareCandy();
											if(comboBoxLateGameCandy.getSelectedItem().equals("1 After Silph Rival")){
												nido.eatRareCandy();
											}else if(comboBoxLateGameCandy.getSelectedItem().equals("1 Before Hypno")){
												nido.eatRareCandy();
											}else if(comboBoxLateGameCandy.getSelectedItem().equals("All After Koga")){
												nido.eatRareCandy();
												nido.eatRareCandy();
											}
										}
										// Stops at the displayed battle, so that battle's own exp
										// is not counted.
										if(trainer.id == t.id && m == b.order){
											break replay;	
										}else{
											// gain exp
											int participants = 1;
											// && binds tighter than ||, so each bracketed pair is
											// its own case. Trainer 28 and the fourth pokemon of
											// trainer 52 are always skipped, trainers 7 and 17 are
											// skipped without the hiker flag and trainer 18 with
											// it. Skipped battles give no exp, no stat exp and no
											// badge.
											if((trainer.id == 7) && !(parent.isHiker()) || (trainer.id == 17) && !(parent.isHiker()) || (trainer.id == 18) && parent.isHiker() || trainer.id == 28 || (trainer.id == 52) && m == 3){
												// do nothing
											}else{
												// extra EXP depending on the bridge candies
												if(trainer.id == 8 && m == 0){
													if(parent.comboBoxBridgeCandies.getSelectedItem().equals("After First Lass")){
														if(parent.originalLevel == 3){
															nido.gainExp(86);
														}else{
															nido.gainExp(47);
														}
													}else if(parent.comboBoxBridgeCandies.getSelectedItem().equals("After Second Lass")){
														if(parent.originalLevel == 3){
															nido.gainExp(177);
														}else{
															nido.gainExp(138);
														}
													}
												}
												// Only one branch of this chain runs. participants
												// becomes 2 only for trainer 0, for trainer 18's
												// second pokemon with the hiker box ticked, and for
												// trainer 30's fourth pokemon with the Thrash box
												// ticked; it divides both stat exp and exp.
												if(trainer.id == 0){
													// EXP split with a second participant
													participants = 2;
												}else if(trainer.id == 5 && m == 0){
													// Route 3 stat exp
													nido.gainStatExp(parent.getRouteThreeStatExp()[0], parent.getRouteThreeStatExp()[1], 
															parent.getRouteThreeStatExp()[2], parent.getRouteThreeStatExp()[3], 
															parent.getRouteThreeStatExp()[4], participants);
												}else if(trainer.id == 8 && m == 0){
													// Mt. Moon stat exp
													nido.gainStatExp(parent.getMtMoonStatExp()[0], parent.getMtMoonStatExp()[1], 
															parent.getMtMoonStatExp()[2], parent.getMtMoonStatExp()[3], 
															parent.getMtMoonStatExp()[4], participants);
												}else if(trainer.id == 18 && m == 1 && checkBoxSplitHiker.isSelected()){
													// EXP split when splitting on the hiker
													participants = 2;
												}else if(trainer.id == 25 && m == 0){
													// Route 6 encounters, gain stat exp and exp for each one
													for(int pidgeys = 0; pidgeys < Integer.parseInt(labelPidgeyAmount.getText()); pidgeys++){
														nido.gainStatExp(40, 45, 40, 56, 35, participants);
														nido.gainExp(102);
													}
													for(int mankeys = 0; mankeys < Integer.parseInt(labelMankeyAmount.getText()); mankeys++){
														nido.gainStatExp(40, 80, 35, 70, 35, participants);
														nido.gainExp(105);
													}
													for(int oddishs = 0; oddishs < Integer.parseInt(labelOddishAmount.getText()); oddishs++){
														nido.gainStatExp(45, 50, 55, 30, 75, participants);
														nido.gainExp(146);
													}
												}else if(trainer.id == 30 && m == 3 && checkBoxSplitThrash.isSelected()){
													// EXP split when splitting on 4-turn Thrash
													participants = 2;
												}
												// regular battle
												Battle battle = trainer.battles.get(m);
												nido.gainStatExp(pokedex.get(battle.pokedexEntry - 1).hp, pokedex.get(battle.pokedexEntry - 1).atk, pokedex.get(battle.pokedexEntry - 1).def,
														pokedex.get(battle.pokedexEntry - 1).spd, pokedex.get(battle.pokedexEntry - 1).spc, participants);
												// The steps are integer operations from left to
												// right. Example: expGiven 64, 2 participants, level
												// 14 gives 64 / 2 = 32, then 32 * 14 = 448, / 7 =
												// 64, * 3 = 192, / 2 = 96.
												nido.gainExp((pokedex.get(battle.pokedexEntry - 1).expGiven / participants) * battle.opponentLevel / 7 * 3 / 2);
												
												// update Badge Boosts
												if(trainer.id == 0 && m == 1){
													nido.setAtkBadge(true);
												}else if(trainer.id == 29 && m == 2){
													nido.setDefBadge(true);
												}else if(trainer.id == 52 && m == 2){
													nido.setSpdBadge(true);
												}else if(trainer.id == 55 && m == 3){
													nido.setSpcBadge(true);
												}
											}
										}
									}
								}
								ranges[row][0] = "  L" + nido.getLevel() + " vs L" + b.opponentLevel + " " + b.name;
								for(int l = 0; l < b.moves.size(); l++){
									Move m = b.moves.get(l);
									ranges[row][1] = m.name;
									attackRows[row] = m.isAttack;
									// The opponent's stats come from base stats plus fixed
									// offsets, scaled by level. Example for attack: base 55 at
									// level 10 gives (9 + 55) * 2 * 10 / 100 + 5 = 17.
									Pokemon opponent = pokedex.get(b.pokedexEntry-1);
									// Example: base HP 40 at level 10 gives 98 * 2 * 10 / 100 + 10
									// = 29.
									int opponentHP = (8 + opponent.hp + 50) * 2 * b.opponentLevel / 100 + 10;
									int opponentAtk = (9 + opponent.atk) * 2 * b.opponentLevel / 100 + 5;
									int opponentDef = (8 + opponent.def) * 2 * b.opponentLevel / 100 + 5;
									int opponentSpc = (8 + opponent.spc) * 2 * b.opponentLevel / 100 + 5;
									
									int minDamage = 0;
									int maxDamage = 0;
									// A non-zero damage value is scaled by rolls 217 to 255 (or
									// 254 when OITN is false) over 255 to give the minimum and
									// maximum.
									int maxRandom = OITN ? 255 : 254;
									double oneShot = 0.0; // 1 shot chance in %
									if(m.isAttack){
										// Player does damage
										int damage = (nido.getLevel() * (m.isCrit ? 2 : 1)) % 256;
										damage = damage * 2 / 5 + 2;
										if(m.isPhysical){
											damage *= m.isCrit ? nido.getTrueAtk() : nido.getAtk();
										}else{
											damage *= m.isCrit ? nido.getTrueSpc(): nido.getSpc();
										}
										damage *= m.power;
										damage /= 50;
										if(m.isPhysical){
											damage /= opponentDef;
										}else{
											damage /= opponentSpc;
										}
										damage += 2;
										damage = m.STAB ? damage * 3 / 2 : damage;
										// Each effectiveness multiplier is applied and truncated
										// separately, so 0.5 on a damage of 27 gives 13 before the
										// second multiplier.
										damage = (int) (damage * m.effectiveOne);
										damage = (int) (damage * m.effectiveTwo);
										
										// damage random roll
										if(damage != 0){
											// Math.max keeps a non-zero hit at 1 or more; a damage
											// of 0, as from a 0 multiplier, leaves min, max and
											// the one-shot chance at 0.
											minDamage = Math.max((damage * 217) / 255, 1);
											maxDamage = Math.max((damage * maxRandom) / 255, 1);
											
											// chance to 1-hit over the 39 rolls 217-255
											int oneShots = 0;
											for(int r = 217; r <= 255; r++){
												if((damage * r / 255) >= opponentHP){
													oneShots++;
												}
											}
											if(oneShots > 0){
												oneShot = ((double) oneShots / 39) * 100;
											}
										}
										if (AddCrits) {
											// critical hit damage
											int critDamage = (nido.getLevel() * 2) % 256;
											critDamage = critDamage * 2 / 5 + 2;
											if(m.isPhysical){
												critDamage *= nido.getTrueAtk();
											} else {
												critDamage *= nido.getTrueSpc();
											}
											critDamage *= m.power;
											critDamage /= 50;
											if(m.isPhysical){
												critDamage /= opponentDef;
											}else{
												critDamage /= opponentSpc;
											}
											critDamage += 2;
											critDamage = m.STAB ? critDamage * 3 / 2 : critDamage;
											critDamage = (int) (critDamage * m.effectiveOne);
											critDamage = (int) (critDamage * m.effectiveTwo);
											
											// crit 1shot added chance
											if(critDamage != 0){
												// Only rolls where the crit kills and the normal hit
												// does not are added, so no roll is counted twice.
												// Example: 10 such rolls with base speed 80 add 10 /
												// 39 * 80 / 512 * 100 ≈ 4.0%.
												int oneShotsCrit = 0;
												for(int r = 217; r <= 255; r++){
													if((critDamage * r / 255) >= opponentHP 
															&& (damage * r / 255) < opponentHP){
														oneShotsCrit++;
													}
												}
												if(oneShotsCrit > 0){
													oneShot += ((double) oneShotsCrit / 39) * ((double) nido.getBaseSpd() / 512) * 100;
												}
											}
										}
									}else if(m.name.equals("Confused")){
										// Player damages himself (no crits)
										int damage = nido.getLevel() * 2 / 5 + 2;
										damage *= nido.getAtk();
										damage *= 40;
										damage /= nido.getDef();
										damage /= 50;
										damage += 2;
										minDamage = damage;
										maxDamage = damage;
									}else if(m.name.equals("Night Shade")){
										// Ghost does damage
										int damage = b.opponentLevel;
										
										minDamage = damage;
										maxDamage = damage;
									}else{
										// Pokemon does damage
										int damage = (b.opponentLevel * (m.isCrit ? 2 : 1)) % 256;
										damage = damage * 2 / 5 + 2;
										if(m.isPhysical){
											damage *= opponentAtk;
										}else{
											damage *= opponentSpc;
										}
										damage *= m.power;
										damage /= 50;
										if(m.isPhysical){
											damage /= m.isCrit ? nido.getTrueDef() : nido.getDef();
										}else{
											damage /= m.isCrit ? nido.getTrueSpc() : nido.getSpc();
										}
										damage += 2;
										damage = m.STAB ? damage * 3 / 2 : damage;
										damage = (int) (damage * m.effectiveOne);
										damage = (int) (damage * m.effectiveTwo);
										
										// damage random roll
										if(damage != 0){
											minDamage = Math.max((damage * 217) / 255, 1);
											maxDamage = Math.max((damage * maxRandom) / 255, 1);
										}
									}
									// The damage text is "min-max", or a single value when both
									// match, with " Crit" added for crit moves.
									if(minDamage != maxDamage){
										ranges[row][2] = minDamage + "-" + maxDamage;
									}else{
										ranges[row][2] = minDamage + "";
									}
									if(m.isCrit){
										ranges[row][2] += " Crit";
									}
									if(m.isAttack){
										// "0.#" keeps at most one decimal, and the comma
										// replacement keeps a dot where the locale formats
										// decimals with a comma. Example: 41.0256 becomes "41%".
										ranges[row][3] += new DecimalFormat("0.#").format(oneShot).replace(",", ".") + "%";
									}
									// Plain opponent moves also show their crit range in brackets,
									// computed with a doubled level and Nido's true defence or
									// special; min and max are reused for it.
									if(!m.isCrit && !m.isAttack && !m.name.equals("Confused") && !m.name.equals("Night Shade")){
										// Add the crit range of a regular opponent move
										// Pokemon does damage
										int damage = (b.opponentLevel * 2) % 256;
										damage = damage * 2 / 5 + 2;
										if(m.isPhysical){
											damage *= opponentAtk;
										}else{
											damage *= opponentSpc;
										}
										damage *= m.power;
										damage /= 50;
										if(m.isPhysical){
											damage /= nido.getTrueDef();
										}else{
											damage /= nido.getTrueSpc();
										}
										damage += 2;
										damage = m.STAB ? damage * 3 / 2 : damage;
										damage = (int) (damage * m.effectiveOne);
										damage = (int) (damage * m.effectiveTwo);
										
										// damage random roll
										if(damage != 0){
											minDamage = Math.max((damage * 217) / 255, 1);
											maxDamage = Math.max((damage * maxRandom) / 255, 1);
										}
										if(minDamage != maxDamage){
											ranges[row][2] += " (" + minDamage + "-" + maxDamage + ")";
										}else{
											ranges[row][2] += " (" + minDamage + ")";
										}
									}
									row ++;
								}
							}
						}
					}
				}
			}
		}
		
		String[] columnNames = {"Split/Trainer/Pokemon", "Move", "Damage", "1-Shot"};
		// A new table is built on every call, and the overrides and setEnabled(false) keep it
		// read-only and unselectable.
		damageTable = new JTable(ranges, columnNames){
			@Override
			public boolean isCellEditable(int rowIndex, int colIndex) {
				return false; // Disallow the editing of any cell
			}
		};
		// Every column uses ColorRenderer, which reads the row flag arrays filled in this same
		// call.
		for(int i = 0; i < columnNames.length; i++){
			damageTable.getColumnModel().getColumn(i).setCellRenderer(new ColorRenderer());
		}
		damageTable.setEnabled(false);
		damageTable.getTableHeader().setReorderingAllowed(false);
		damageTable.getTableHeader().setResizingAllowed(false);
		damageTable.getColumnModel().getColumn(0).setPreferredWidth(170);
		damageTable.getColumnModel().getColumn(1).setPreferredWidth(90);
		damageTable.getColumnModel().getColumn(2).setPreferredWidth(115);
		damageTable.getColumnModel().getColumn(3).setPreferredWidth(45);
		damageTable.setRowHeight(24);
		damageTable.setFont(new Font(font, Font.BOLD, 12));
		// The header is removed after the widths are set; the widths are kept in the column model.
		damageTable.setTableHeader(null);
		scrollPane.setViewportView(damageTable);
	}
	
	/**
	 * Stores the stats that each Nido is built from, then rebuilds the table.
	 */
	public void updateStats(int hp, int atk, int def, int spd, int spc){
		this.hp = hp;
		this.atk = atk;
		this.def = def;
		this.spd = spd;
		this.spc = spc;
		updateTable("updateStats");
	}
	
	/**
	 * Rebuilds only when at least one slot changes, so repeating the same order costs nothing.
	 */
	public void setGymOrder(int first, int second, int last){
		if(gymOrder[0] != first || gymOrder[1] != second || gymOrder[2] != last){
			gymOrder[0] = first;
			gymOrder[1] = second;
			gymOrder[2] = last;
			updateTable("Gym Order Changed");
		}
	}
	
	/**
	 * Swaps the plus and minus buttons of all three counters: true puts plus on the left, false
	 * puts minus on the left. Only the positions change, not the handlers.
	 */
	public void setInternational(boolean international){
		if(international){
			buttonPidgeyPlus.setLocation(5, 138);
			buttonMankeyPlus.setLocation(115, 100);
			buttonOddishPlus.setLocation(115, 138);
			buttonPidgeyMin.setLocation(30, 138);
			buttonMankeyMin.setLocation(140, 100);
			buttonOddishMin.setLocation(140, 138);
		}else{
			buttonPidgeyMin.setLocation(5, 138);
			buttonMankeyMin.setLocation(115, 100);
			buttonOddishMin.setLocation(115, 138);
			buttonPidgeyPlus.setLocation(30, 138);
			buttonMankeyPlus.setLocation(140, 100);
			buttonOddishPlus.setLocation(140, 138);
		}
	}
	
	/**
	 * Strikes through and greys the label and disables the box. The box's selection is left as it
	 * is, and the replay ignores checkBoxSplitHiker whenever parent.isHiker() is true.
	 */
	public void setHiker(boolean hiker){
		Font oldFont = new Font(font, Font.BOLD, 14);
		if(hiker){
			Map attributes = oldFont.getAttributes();
			attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
			Font newFont = new Font(attributes);
			labelSplitHiker.setFont(newFont);
			labelSplitHiker.setForeground(new Color(200, 200, 200));
			checkBoxSplitHiker.setEnabled(false);
		}else{
			labelSplitHiker.setFont(oldFont);
			labelSplitHiker.setForeground(new Color(0, 0, 0));
			checkBoxSplitHiker.setEnabled(true);
		}
	}
	
	/**
	 * initSplitTable makes the selection model select or clear every entry directly instead of
	 * toggling. The resulting selection events reach valueChanged, which updates each split's
	 * isEnabled and asks for a rebuild.
	 */
	public void turnAllOff(boolean off){
		initSplitTable = true;
		allSplitsOff = off;
        final int start = 0;
        final int end = splitlist.getModel().getSize() - 1;
        if (end >= 0) {
        	if(off){
        		splitlist.removeSelectionInterval(start, end);
        	}else{
        		splitlist.setSelectionInterval(start, end);
        	}
        }
        initSplitTable = false;
	}
	
	/**
	 * With resetting set, the listeners fired by the combo box, the check boxes and the split list
	 * still update their state, including each split's isEnabled, but do not rebuild. One rebuild
	 * runs at the end, after both flags are cleared.
	 */
	public void reset(){
		resetting = true;
		initSplitTable = true;
		comboBoxLateGameCandy.setSelectedIndex(0);
		checkBoxSplitHiker.setSelected(false);
		checkBoxSplitThrash.setSelected(false);
		labelPidgeyAmount.setText("0");
		labelMankeyAmount.setText("0");
		labelOddishAmount.setText("0");
		hp = 0;
		atk = 0;
		def = 0;
		spd = 0;
		spc = 0;
		// Reapplies the current all-off choice to the list, so every split is selected again
		// unless all splits were turned off.
		turnAllOff(allSplitsOff);
		resetting = false;
		initSplitTable = false;
		updateTable("reset");
	}
	
	/**
	 * A single JLabel is reused for every cell. Split rows are yellow, trainer rows pale yellow,
	 * and move rows green or red in columns 1 to 3, while column 0 of a move row has no
	 * background. The row index is used directly into the flag arrays, which match ranges because
	 * the table has no sorter.
	 */
	private class ColorRenderer extends JLabel implements TableCellRenderer {
		private static final long serialVersionUID = -6459630365202934618L;
		public ColorRenderer() { 
			setOpaque(true); 
		}
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			setBorder(new EmptyBorder(new Insets(1, 4, 1, 0)));
			setFont(new Font(font, Font.BOLD, 12));
			if(splitRows[row]){
				setBackground(new Color(255, 255, 0));
				setText(value.toString());
			}else if(trainerRows[row]){
				setBackground(new Color(255, 255, 210));
				setText(value.toString());
			}else if(attackRows[row] && column >= 1){
				setBackground(new Color(230, 255, 230));
				setText(value.toString());
			}else if(column >= 1){
				setBackground(new Color(255, 230, 230));
				setText(value.toString());
			}else{
				setBackground(null);
				setText(value.toString());
			}
			return this;
		}
	}
	
	/**
	 * Turns the split list into a set of toggles: when not initialising, choosing an entry flips
	 * it instead of replacing the selection. It also acts as the listener that copies the
	 * selection into each split's isEnabled.
	 */
	public class MyListSelectionModel extends DefaultListSelectionModel implements ListSelectionListener {
		private static final long serialVersionUID = -6647406531519333213L;
		/**
		 * Remembers the first index of the last call, so repeated calls with the same index are
		 * ignored until setValueIsAdjusting sets it back to -1.
		 */
		private int current;

        public MyListSelectionModel() {
        	super.setSelectionMode(MULTIPLE_INTERVAL_SELECTION);
        }

        /**
         * Ignores later mode changes so that multiple-interval selection stays in place.
         */
        @Override
        public void setSelectionMode(int selectionMode) {
        }

        @Override
        public void setSelectionInterval(int index1, int index2) {
            if(current == index1 && !initSplitTable) {
                return;
            }
            current = index1;
            // During initialisation the range is added index by index, with no toggling.
            if (initSplitTable){
            	for(int i = index1; i <= index2;i++){
            		super.addSelectionInterval(i, i);
            	}
            	return;
            }
        	// Each index in the range is flipped: selected entries are cleared and others are
        	// added.
        	for(int i = index1; i <= index2; i++){
            	if(isSelectedIndex(i)){
            		super.removeSelectionInterval(i, i);
            	}else{
            		super.addSelectionInterval(i, i);
            	}
            }
        }

        @Override
        public void removeSelectionInterval(int index1, int index2) {
			if(current == index1 && !initSplitTable) {
            	return;
            }
            current = index1;
            // Outside initialisation this records current and removes nothing, so entries are
            // cleared only by the toggle in setSelectionInterval or by an initialising call.
            if (initSplitTable){
            	for(int i = index1; i <= index2;i++){
            		super.removeSelectionInterval(i, i);
            	}
            	return;
            }
        }

        @Override
        public void setValueIsAdjusting(boolean b) {
           super.setValueIsAdjusting(b);
           // Resetting current lets the next call with the same index act again, for example a
           // second click on the same split.
           current = -1;
        }

		@Override
		public void valueChanged(ListSelectionEvent e) {
			if(!e.getValueIsAdjusting()){
				JList list = (JList) e.getSource();
				ListSelectionModel lsm = list.getSelectionModel();
				DefaultListModel lm = (DefaultListModel) list.getModel();
				// Maps list positions back to splits by skipping empty splits. Example: splits A,
				// empty B, C give list entries A and C, and list index 1 maps to splits index 2.
				int skippedSplits = 0;
				for(int i = 0; i < lm.size(); i++){
					while(splits.get(i + skippedSplits).isEmpty()){
						skippedSplits++;
					}
					if(lsm.isSelectedIndex(i)){
						splits.get(i + skippedSplits).isEnabled = true;
					}else{
						splits.get(i + skippedSplits).isEnabled = false;
					}
				}
				updateTable("MyListSelectionModel");
			}
		}
    }
	
	/* Data Classes */
	private class Split{
		/**
		 * A split is listed and shown only while at least one of its trainers has a battle with
		 * moves.
		 */
		private String name;
		private ArrayList<Trainer> trainers;
		/**
		 * Set from the list selection in valueChanged; updateTable skips splits where it is false.
		 */
		private boolean isEnabled;
		
		public Split(String name){
			this.name = name;
			this.trainers = new ArrayList<Trainer>();
			isEnabled = true;
		}
		
		private void addTrainer(Trainer t){
			trainers.add(t);
		}
		
		/**
		 * True when every trainer is empty, including when there are no trainers.
		 */
		private boolean isEmpty(){
			for(int i = 0; i < trainers.size(); i++){
				if(!(trainers.get(i).isEmpty())){
					return false;
				}
			}
			return true;
		}
	}
	
	private class Trainer{
		/**
		 * The id is used both as an index into allTrainers and to match replayed trainers, and the
		 * base stats and candy, exp and badge rules are keyed on it.
		 */
		private int id;
		private String name;
		private ArrayList<Battle> battles;
		
		public Trainer(int id, String name){
			this.id = id;
			this.name = name;
			this.battles = new ArrayList<Battle>();
		}
		
		private void addBattle(Battle b){
			battles.add(b);
		}
		
		/**
		 * True when no battle has a move, so such a trainer gets no header row.
		 */
		private boolean isEmpty(){
			for(int i = 0; i < battles.size(); i++){
				if(!(battles.get(i).isEmpty())){
					return false;
				}
			}
			return true;
		}
	}
	
	private class Battle{
		private String name;
		/**
		 * A 0-based position in the trainer's battle list in allTrainers; the replay stops when m
		 * equals it.
		 */
		private int order;
		private int opponentLevel;
		private int pokedexEntry;
		/**
		 * Badge-boost and X-item counts passed to Nido for this battle only; they are zero for the
		 * replay entries in allTrainers.
		 */
		private int atkBB;
		private int defBB;
		private int spdBB;
		private int spcBB;
		private int xatk;
		private int xdef;
		private int xspd;
		private int xspc;
		private ArrayList<Move> moves;
		
		public Battle(int order, int opponentLevel, int pokedexEntry, String name, int atkBB,
				int defBB, int spdBB, int spcBB, int xatk, int xdef, int xspd, int xspc){
			this.order = order;
			this.opponentLevel = opponentLevel;
			this.pokedexEntry = pokedexEntry;
			this.name = name;
			this.atkBB = atkBB;
			this.defBB = defBB;
			this.spdBB = spdBB;
			this.spcBB = spcBB;
			this.xatk = xatk;
			this.xdef = xdef;
			this.xspd = xspd;
			this.xspc = xspc;
			this.moves = new ArrayList<Move>();
		}
		
		private void addMove(Move m){
			moves.add(m);
		}
		
		/**
		 * A battle with no moves gets no rows, and its trainer and split may be hidden as a
		 * result.
		 */
		private boolean isEmpty(){
			if(moves.size() != 0){
				return false;
			}
			return true;
		}
	}
	
	private class Move{
		private boolean isAttack;
		private boolean isPhysical;
		private boolean STAB;
		private boolean isCrit;
		private String name;
		private int power;
		/**
		 * The two effectiveness multipliers are applied one after the other, each truncated to an
		 * int.
		 */
		private double effectiveOne;
		private double effectiveTwo;
		
		public Move(boolean isAttack, String name, boolean isPhysical, int power, double effectiveOne, double effectiveTwo, boolean STAB, boolean isCrit){
			this.isAttack = isAttack;
			this.name = name;
			this.isPhysical = isPhysical;
			this.power = power;
			this.effectiveOne = effectiveOne;
			this.effectiveTwo = effectiveTwo;
			this.STAB = STAB;
			this.isCrit = isCrit;
		}
	}
}
