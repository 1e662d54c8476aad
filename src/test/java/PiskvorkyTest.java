import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.text.Document;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the panel as Piskvorky.main builds it: its buttons, the board's mouse listener, the
 * splash window and the two dialogs. Needs a display (xvfb-run on a machine without one).
 */
public class PiskvorkyTest
{
  JFrame frame;
  Piskvorky p;


  @Before
  public void otevri()
  {
    frame = new JFrame("Piškvorky 1.0");
    p = new Piskvorky(frame);
    frame.getContentPane().add(p, "Center");
  }


  @After
  public void zavri()
    { frame.dispose(); }


  /** Presses the mouse in c at the pixel x,y. */
  static void stisk(Component c, int x, int y)
  {
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED,
      System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
  }


  /** Presses the mouse on the board in the 0-based cell x,y. */
  void klik(int x, int y)
    { stisk(Piskvorky.pl, x*25+13, y*25+13); }


  /** The board as one string, column after column. */
  String deska()
  {
    StringBuilder s = new StringBuilder();
    for (char[] sloupec : Piskvorky.pl.pole)
      s.append(sloupec);
    return s.toString();
  }


  int pocet(char h)
  {
    String d = deska();
    return d.length() - d.replace(String.valueOf(h), "").length();
  }


  /** Places n stones h from the 0-based cell x,y in the direction dx,dy. */
  void rada(char h, int n, int x, int y, int dx, int dy)
  {
    for (int i = 0; i < n; i++)
      Piskvorky.pl.pole[x + i*dx][y + i*dy] = h;
  }


  @Test
  public void novaHra()
  {
    p.nov_hraBT.doClick();
    rada('a', 4, 2, 10, 1, 0);
    klik(6, 10);
    assertEquals("Vyhrál hráč.", Piskvorky.infoLB.getText());

    p.nov_hraBT.doClick();
    assertEquals(400, pocet('c'));
    assertEquals("", Piskvorky.infoLB.getText());
    assertEquals("", Piskvorky.xLB.getText());
    assertEquals("", Piskvorky.yLB.getText());
    klik(0, 0);
    assertEquals('a', Piskvorky.pl.pole[0][0]);
  }


  @Test
  public void tah()
  {
    klik(5, 5);
    assertEquals(0, pocet('a') + pocet('b') + pocet('c'));

    p.nov_hraBT.doClick();
    klik(5, 5);
    assertEquals('a', Piskvorky.pl.pole[5][5]);
    assertEquals(1, pocet('a'));
    assertEquals(1, pocet('b'));
    int b = deska().indexOf('b');
    assertEquals("x = " + (b/20 + 1), Piskvorky.xLB.getText());
    assertEquals("y = " + (b%20 + 1), Piskvorky.yLB.getText());

    String pred = deska();
    klik(5, 5);
    klik(b/20, b%20);
    assertEquals(pred, deska());
  }


  @Test
  public void konecHry()
  {
    p.nov_hraBT.doClick();
    rada('a', 4, 3, 3, 1, 1);
    klik(7, 7);
    assertEquals("Vyhrál hráč.", Piskvorky.infoLB.getText());
    assertEquals(0, pocet('b'));
    String pred = deska();
    klik(12, 12);
    assertEquals(pred, deska());

    p.nov_hraBT.doClick();
    rada('b', 4, 15, 2, 0, 1);
    klik(0, 19);
    assertEquals("Vyhrál počítač.", Piskvorky.infoLB.getText());
    assertEquals(5, pocet('b'));
    pred = deska();
    klik(10, 10);
    assertEquals(pred, deska());
    assertEquals("Vyhrál počítač.", Piskvorky.infoLB.getText());
  }


  /** Clears the board, places n stones h as rada does and returns what kontrola says. */
  boolean pet(char h, int n, int x, int y, int dx, int dy)
  {
    p.nov_hraBT.doClick();
    rada(h, n, x, y, dx, dy);
    return p.kontrola();
  }


  @Test
  public void kontrola()
  {
    // pl.hraj is true after Nová hra, so kontrola looks for the player's stones.
    assertTrue(pet('a', 5, 7, 15, 0, 1));     // sloupec
    assertTrue(pet('a', 5, 15, 19, 1, 0));    // řádek
    assertTrue(pet('a', 5, 0, 10, 1, 1));     // šikmo doprava dolů, od levého okraje
    assertTrue(pet('a', 5, 10, 2, 1, 1));     // šikmo doprava dolů, od horního okraje
    assertTrue(pet('a', 5, 19, 3, -1, 1));    // šikmo doleva dolů, od pravého okraje
    assertTrue(pet('a', 5, 6, 0, -1, 1));     // šikmo doleva dolů, od horního okraje
    assertFalse(pet('a', 4, 2, 2, 1, 1));
    assertFalse(pet('b', 5, 2, 2, 0, 1));
    Piskvorky.pl.hraj = false;
    assertTrue(p.kontrola());

    // A run does not go on over the edge into the next column or row.
    p.nov_hraBT.doClick();
    rada('a', 3, 0, 17, 0, 1);
    rada('a', 2, 1, 0, 0, 1);
    rada('a', 3, 17, 4, 1, 0);
    rada('a', 2, 0, 5, 1, 0);
    assertFalse(p.kontrola());
  }


  @Test
  public void inteligence()
  {
    p.nov_hraBT.doClick();
    rada('a', 4, 10, 5, 0, 1);
    rada('b', 4, 2, 5, 0, 1);
    Inteligence.PC_hraje();
    assertEquals(3, Inteligence.PC_tah_x);
    assertTrue(Inteligence.PC_tah_y == 5 || Inteligence.PC_tah_y == 10);

    p.nov_hraBT.doClick();
    rada('a', 4, 3, 7, 1, 0);
    Inteligence.PC_hraje();
    assertEquals(8, Inteligence.PC_tah_y);
    assertTrue(Inteligence.PC_tah_x == 3 || Inteligence.PC_tah_x == 8);

    p.nov_hraBT.doClick();
    rada('a', 2, 3, 12, 1, 0);
    rada('a', 2, 6, 12, 1, 0);
    Inteligence.PC_hraje();
    assertEquals(6, Inteligence.PC_tah_x);
    assertEquals(13, Inteligence.PC_tah_y);

    // Stones between two gaps stay in the run: _ b b _ b b is the computer's win,
    p.nov_hraBT.doClick();
    rada('b', 2, 2, 5, 0, 1);
    rada('b', 2, 2, 8, 0, 1);
    Inteligence.PC_hraje();
    assertEquals(3, Inteligence.PC_tah_x);
    assertEquals(8, Inteligence.PC_tah_y);

    // and _ _ a a _ a a is the player's four to block.
    p.nov_hraBT.doClick();
    rada('a', 2, 12, 2, 0, 1);
    rada('a', 2, 12, 5, 0, 1);
    Inteligence.PC_hraje();
    assertEquals(13, Inteligence.PC_tah_x);
    assertEquals(5, Inteligence.PC_tah_y);
  }


  /** The first editor pane inside c. */
  static JEditorPane stranka(Container c)
  {
    for (Component k : c.getComponents())
    {
      if (k instanceof JEditorPane)
        return (JEditorPane) k;
      JEditorPane uvnitr = k instanceof Container ? stranka((Container) k) : null;
      if (uvnitr != null)
        return uvnitr;
    }
    return null;
  }


  /** Waits for the page, which the editor pane loads in the background, to hold text. */
  static void obsahuje(JEditorPane panel, String text) throws Exception
  {
    String obsah = "";
    for (int i = 0; i < 100 && !obsah.contains(text); i++)
    {
      Thread.sleep(50);
      Document d = panel.getDocument();
      obsah = d.getText(0, d.getLength());
    }
    assertTrue(obsah, obsah.contains(text));
  }


  @Test
  public void uvodniOkno() throws Exception
  {
    JEditorPane panel = stranka(p.window.getContentPane());
    assertTrue(panel.getPage().toString().endsWith("start.html"));
    obsahuje(panel, "Piškvorky 1.0");
    assertTrue(p.window.isVisible());
    stisk(panel, 10, 10);
    assertFalse(p.window.isVisible());
  }


  JDialog dialog(String titulek)
  {
    for (Window w : frame.getOwnedWindows())
      if (w instanceof JDialog && titulek.equals(((JDialog) w).getTitle()))
        return (JDialog) w;
    return null;
  }


  @Test
  public void napovedaAOProgramu() throws Exception
  {
    p.napovedaBT.doClick();
    JEditorPane panel = stranka(dialog("Nápověda").getContentPane());
    assertNotNull(panel.getPage());
    obsahuje(panel, "Nová hra");
    obsahuje(panel, "pět nebo více");

    p.o_proBT.doClick();
    panel = stranka(dialog("O programu").getContentPane());
    assertNotNull(panel.getPage());
    obsahuje(panel, "Verze 1.0");
  }
}
