/*
 * Builds the game window: a null-layout panel with four buttons, three info labels and the Platno
 * board canvas, plus a splash window hidden by a mouse press. A click on the board maps pixels to
 * a cell, places the player's stone, asks Inteligence for the reply and uses kontrola after each
 * stone to detect five in a row. Board state lives in Platno.pole, the labels are static and
 * Inteligence writes the chosen move into them, and vyhra serves both as the run counter of the
 * win scan and as the value that stops play once it reaches 5.
 */
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JWindow;

public class Piskvorky extends JPanel
{
  public JWindow window;
  JFrame frame;
  JButton 
    nov_hraBT, napovedaBT, o_proBT, konecBT;
  static JLabel 
    infoLB, xLB, yLB;
  static Platno pl;
  /**
   * x and y hold the clicked cell as 1-based indices after zjisti_pozici and the scan position
   * during kontrola; vyhra is the current run length, left at 5 or more after a win, which blocks
   * further clicks until a new game.
   */
  int 
    x, y, a, vyhra;
  /**
   * Stone letter the win scans look for, set by kontrola.
   */
  char h;


  public Piskvorky(JFrame frame)
  {
    setLayout(null);
    this.frame = frame;
    nov_hraBT = new JButton("Nová hra");
    nov_hraBT.setBounds(10,10, 100,30);
    nov_hraBT.setMargin(new Insets(0,0,0,0));
    add(nov_hraBT);
      nov_hraBT.addActionListener(new nov_hraBTAL());
    napovedaBT = new JButton("Nápověda");
    napovedaBT.setBounds(10,50, 100,30);
    napovedaBT.setMargin(new Insets(0,0,0,0));
    add(napovedaBT);
      napovedaBT.addActionListener(new napovedaBTAL());
    o_proBT = new JButton("O programu");
    o_proBT.setBounds(10,90, 100,30);
    o_proBT.setMargin(new Insets(0,0,0,0));
    add(o_proBT);
      o_proBT.addActionListener(new o_proBTAL());
    konecBT = new JButton("Konec");
    konecBT.setBounds(10,130, 100,30);
    konecBT.setMargin(new Insets(0,0,0,0));
    add(konecBT);
      konecBT.addActionListener(new konecBTAL());

    infoLB = new JLabel("");
    infoLB.setBounds(10,170, 100,20);
    add(infoLB);
    xLB = new JLabel("");
    xLB.setBounds(10,190, 100,20);
    add(xLB);
    yLB = new JLabel("");
    yLB.setBounds(10,210, 100,20);
    add(yLB);

    pl = new Platno();
    pl.setBounds(125,10, 501,501);
    add(pl);
      pl.addMouseListener(new plML());

    this.window = new JWindow(frame);
    JPanel panel = new JPanel();
    panel.setLayout(null);
    JEditorPane startEP = new JEditorPane();
    startEP.setEditable(false);
    startEP.setBounds(0,0, 430,200);
    startEP.setMargin(new Insets(0,0,0,0));
    panel.add(startEP);
      startEP.addMouseListener(new startlML());
    try
    {
      // The page is looked up beside this class on the classpath; if loading throws, only a
      // message is printed.
      startEP.setPage(getClass().getResource("start.html"));
    } catch (Exception ex)
      { System.err.println("Stránka start.html nebyla nalezena!!!"); }
    this.window.getContentPane().add(panel, "Center");
    this.window.setSize(new Dimension(430,200));
    this.window.setLocationRelativeTo(frame);
    this.window.setVisible(true);
  }


  class startEPAL implements ActionListener
  { public void actionPerformed(ActionEvent e)
    {
    }
  }


  /**
   * Starts a game: clears the win count and labels, fills every cell with 'c' and repaints. Until
   * this runs the cells hold the default char, which is neither 'a', 'b' nor 'c', so board clicks
   * place nothing and paint draws only the grid.
   */
  class nov_hraBTAL implements ActionListener
  { public void actionPerformed(ActionEvent e)
    {
      pl.start = false;
      pl.hraj = true;
      pl.x = 0;
      pl.y = 0;
      pl.a = 0;
      pl.b = 0;
      vyhra = 0;
      infoLB.setText("");
      xLB.setText("");
      yLB.setText("");
      for (int x = 0; x <= 19; x++)
      {
        for (int y = 0; y <= 19; y++)
        {
          pl.pole[x][y] = 'c';
        }
      }
      pl.repaint();
    }
  }


  class napovedaBTAL implements ActionListener
  { public void actionPerformed(ActionEvent e)
    {
      JDialog dialog = new JDialog(frame, "Nápověda");
      JPanel panel = new JPanel();
      panel.setLayout(new GridLayout());
      JEditorPane napovedaEP = new JEditorPane();
      napovedaEP.setEditable(false);
      napovedaEP.setMargin(new Insets(0,0,0,0));
      panel.add(napovedaEP);
      panel.add(new JScrollPane(napovedaEP,
        JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
        JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS));
      try
      {
        napovedaEP.setPage(getClass().getResource("napoveda.html"));
      } catch (Exception ex)
        { System.err.println("Stránka napoveda.html nebyla nalezena!!!"); }
      dialog.getContentPane().add(panel, "Center");
      dialog.setSize(new Dimension(560,340));
      dialog.setResizable(true);
      dialog.setLocationRelativeTo(frame);
      dialog.setVisible(true);
    }
  }


  class o_proBTAL implements ActionListener
  { public void actionPerformed(ActionEvent e)
    {
      JDialog dialog = new JDialog(frame, "O programu");
      JPanel panel = new JPanel();
      panel.setLayout(new GridLayout());
      JEditorPane o_proEP = new JEditorPane();
      o_proEP.setEditable(false);
      o_proEP.setMargin(new Insets(0,0,0,0));
      panel.add(o_proEP);
      panel.add(new JScrollPane(o_proEP,
        JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
        JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS));
      try
      {
        o_proEP.setPage(getClass().getResource("o_programu.html"));
      } catch (Exception ex)
        { System.err.println("Stránka o_programu.html nebyla nalezena!!!"); }
      dialog.getContentPane().add(panel, "Center");
      dialog.setSize(new Dimension(560,300));
      dialog.setResizable(true);
      dialog.setLocationRelativeTo(frame);
      dialog.setVisible(true);
    }
  }


  class konecBTAL implements ActionListener
  { public void actionPerformed(ActionEvent e)
    {
      System.exit(1);
    }
  }


  class plML implements MouseListener
  { public void mouseEntered(MouseEvent e)
    { }
    public void mouseExited(MouseEvent e)
    { }
    public void mousePressed(MouseEvent e)
    {
      // Arms Platno to draw the last stone on its next paint.
      pl.start = true;
      // A finished game ignores further clicks.
      if (vyhra < 5)
      {
        zjisti_pozici(e);
        // Cells from zjisti_pozici are 1-based, hence the -1; a click on an occupied cell does
        // nothing.
        if (pl.pole[x-1][y-1] == 'c')    // pokud zaškrtává volné políčko
        {
          pl.pole[x-1][y-1] = 'a';
          // The reply is computed right after the player's stone is placed and before the player's
          // win is checked, so it already sees that stone.
          Inteligence.PC_hraje();
          // x*25-24 is the cell's top-left pixel inside its 1-pixel grid border, e.g. cell 3
          // starts at 51.
          pl.x = x*25-24; pl.y = y*25-24;
          // kontrola reads pl.hraj to pick the stone letter, so hraj must be set before each
          // check: true tests 'a' here, false tests 'b' below.
          pl.hraj = true;
          pl.repaint();

          if (kontrola())
            infoLB.setText("Vyhrál hráč.");
          else
          {
            // PC_tah_x and PC_tah_y are 1-based, hence the -1.
            pl.pole[Inteligence.PC_tah_x-1][Inteligence.PC_tah_y-1] = 'b';
            pl.x = Inteligence.PC_tah_x*25-24;
            pl.y = Inteligence.PC_tah_y*25-24;
            pl.hraj = false;
            pl.repaint();
          }

          // vyhra < 5 skips the computer check when the player has already won.
          if (vyhra < 5 && kontrola())  // zvítězil počítač?
            infoLB.setText("Vyhrál počítač.");
        }
      }
    }
    public void mouseReleased(MouseEvent e)
    { }
    public void mouseClicked(MouseEvent e)
    { }
  }


  /**
   * Scans each column (x fixed, y from 0 to 19), counting consecutive h stones; the count resets
   * on any other cell and at each new column, and the scan stops at the first run of five or after
   * cell (19, 19).
   */
  void svisle()
  {
    x = 0; y = 0; vyhra = 0;
    while (true)
    {
      if ( y == 20 ) { y = 0; x++; vyhra = 0; }

      if (pl.pole[x][y] == h) vyhra++;
      else vyhra = 0;

      if (vyhra >= 5 || x == 19 && y == 19) break;
      y++;
    }
  }


  /**
   * Same scan along rows, with x varying.
   */
  void vodorovne()
  {
    x = 0; y = 0; vyhra = 0;
    while (true)
    {
      if (x == 20) { x = 0; y++; vyhra = 0; }

      if (pl.pole[x][y] == h) vyhra++;
      else vyhra = 0;

      if (vyhra >= 5 || x == 19 && y == 19) break;
      x++;
    }
  }


  /**
   * Down-right diagonals from the left edge, then from the top edge; returns as soon as a run of
   * five leaves vyhra at 5 or more.
   */
  void leva_dolu()
  {
    vyhra = 0;
    for (int radek = 0 ; radek <= 19; radek++)
    {
      x = 0; y = radek; vyhra = 0;
      while (true)
      {
        if (pl.pole[x][y] == h) vyhra++;
        else vyhra = 0;

        if (vyhra >= 5 || y == 19) break;
        x++; y++;
      }
      if (vyhra >= 5)
        return;
    }
    vyhra = 0;
    for (int sloupec = 0 ; sloupec <= 19; sloupec++)
    {
      x = sloupec; y = 0; vyhra = 0;
      while (true)
      {
        if (pl.pole[x][y] == h) vyhra++;
        else vyhra = 0;

        if (vyhra >= 5 || x == 19) break;
        x++; y++;
      }
      if (vyhra >= 5)
        return;
    }
  }


  /**
   * Down-left diagonals from the right edge, then from the top edge, mirroring leva_dolu.
   */
  void prava_dolu()
  {
    vyhra = 0;
    for (int radek = 0 ; radek <= 19; radek++)
    {
      x = 19; y = radek; vyhra = 0;
      while (true)
      {
        if (pl.pole[x][y] == h) vyhra++;
        else vyhra = 0;

        if (vyhra >= 5 || y == 19) break;
        x--; y++;
      }
      if (vyhra >= 5)
        return;
    }
    vyhra = 0;
    for (int sloupec = 19 ; sloupec >= 0; sloupec--)
    {
      x = sloupec; y = 0; vyhra = 0;
      while (true)
      {
        if (pl.pole[x][y] == h) vyhra++;
        else vyhra = 0;

        if (vyhra >= 5 || x == 0) break;
        x--; y++;
      }
      if (vyhra >= 5)
        return;
    }
  }


  /**
   * Returns true if the side chosen by pl.hraj ('a' when true, 'b' when false) has five in a row
   * in any direction, leaving vyhra at 5 or more.
   */
  boolean kontrola()
  {
    if (pl.hraj) h = 'a';
    else h = 'b';
    svisle();
    if (vyhra >= 5)
      return true;
    vodorovne();
    if (vyhra >= 5)
      return true;
    leva_dolu();
    if (vyhra >= 5)
      return true;
    prava_dolu();
    if (vyhra >= 5)
      return true;
    return false;
  }


  /**
   * Turns the press pixel into 1-based cell indices, x on the first pass and y on the second, in
   * 25-pixel bands: pixels 0 to 25 give 1, and pixel 60 gives 3 (51 to 75).
   */
  void zjisti_pozici(MouseEvent e)
  {
    x = e.getX(); y = e.getY(); a = x; // a = x při 1.cyklu
    for (int b = 0; b <= 1 ; b++)
    {
      if (b == 1) a = y;
      if (a <= 25) a = 1;
      else if (a <= 50)  a = 2;        // pozice čísel na osách
      else if (a <= 75)  a = 3; 
      else if (a <= 100) a = 4; 
      else if (a <= 125) a = 5; 
      else if (a <= 150) a = 6; 
      else if (a <= 175) a = 7; 
      else if (a <= 200) a = 8; 
      else if (a <= 225) a = 9; 
      else if (a <= 250) a = 10;
      else if (a <= 275) a = 11;
      else if (a <= 300) a = 12;
      else if (a <= 325) a = 13;
      else if (a <= 350) a = 14;
      else if (a <= 375) a = 15;
      else if (a <= 400) a = 16;
      else if (a <= 425) a = 17;
      else if (a <= 450) a = 18;
      else if (a <= 475) a = 19;
      else if (a <= 500) a = 20;
      if (b == 1) y = a;
      else x = a;
    }
  }


  class startlML implements MouseListener
  { public void mouseEntered(MouseEvent e)
    { }
    public void mouseExited(MouseEvent e)
    { }
    /**
     * Any press on the splash page hides it.
     */
    public void mousePressed(MouseEvent e)
      { window.setVisible(false); }
    public void mouseReleased(MouseEvent e)
    { }
    public void mouseClicked(MouseEvent e)
    { }
  }


  public static void main(String[] args)
  {
    JFrame frame = new JFrame("Piškvorky 1.0");
    frame.addWindowListener(new WindowAdapter()
      { public void windowClosing(WindowEvent we)
        { System.exit(1); } });
    frame.getContentPane().add(new Piskvorky(frame), "Center");
    frame.setSize(647,550);
    frame.setResizable(false);
    frame.setVisible(true);
  }
}
