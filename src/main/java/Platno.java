/*
 * Canvas that draws the 20×20 board from pole: one 24×24 image per cell ('a' player, 'b' computer,
 * 'c' empty) at x*25-24, with grid lines every 25 pixels between them. Piskvorky writes pole, x,
 * y, hraj and start, then repaints.
 */
import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

class Platno extends Canvas
{
  Image ctverecIMG, hracIMG, pocitacIMG;
  boolean
    start = false, hraj;
  int
    x, y, a, b;
  char[][] pole = new char[20][20];


  Platno()
  {
    Toolkit tools = getToolkit();
    ctverecIMG = tools.getImage(getClass().getResource("Ctverec.gif"));
    hracIMG = tools.getImage(getClass().getResource("Hrac.gif"));
    pocitacIMG = tools.getImage(getClass().getResource("Pocitac.gif"));
  }


  // update nemaže pozadí, jen rovnou zavolá paint
  public void update(Graphics g)
    { paint(g); }


  public void paint(Graphics g)
  {
    for (int x = 1; x <= 20; x++)
    {
      for (int y = 1; y <= 20; y++)
      {
        if (pole[x-1][y-1] == 'a')
          g.drawImage(hracIMG, x*25-24,y*25-24,24,24, this);
        else if (pole[x-1][y-1] == 'b')
          g.drawImage(pocitacIMG, x*25-24,y*25-24,24,24, this);
        else if (pole[x-1][y-1] == 'c')
          g.drawImage(ctverecIMG, x*25-24,y*25-24,24,24, this);
      }
    }
    // a and b are the pixel positions of the 21 vertical and 21 horizontal lines at 0, 25, up to
    // 500.
    a = 0; b = 0;
    while (true) {
      g.drawLine(a,b,a,b+500); a = a+25; if (a>500) break; }
    a = 0;
    while (true) {
      g.drawLine(a,b,a+500,b); b = b+25; if (b>500) break; }
    // start draws the last stone once at the pixel set in x and y, with hraj choosing the image,
    // then clears itself.
    if (start)
    {
      start = false;
      if (hraj)
        g.drawImage(hracIMG, x, y, 24,24, this);
      else
        g.drawImage(pocitacIMG, x, y, 24,24, this);
    }
  }
}
