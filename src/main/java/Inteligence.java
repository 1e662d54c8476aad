/**
 * Picks the computer's reply on the shared 20×20 board ('a' player, 'b' computer, 'c' empty).
 * PC_hraje walks columns, rows and both diagonal directions once per level, handing each cell to
 * PC_hleda or PC_brani, which keep run counters in the static fields and report a hit. Without a
 * hit it takes an empty cell beside the first player stone. The move is left 1-based in
 * PC_tah_x/PC_tah_y and shown in the labels.
 */
public class Inteligence
{
  public static int 
    PC_tah_x, PC_tah_y, PC_skupina, PC_mezera;
  /**
   * x and y are the 0-based cell under scan, shared by PC_hraje and both checkers; PC_za_mezerou
   * counts stones since the latest empty cell.
   */
  static int 
    x, y, X, Y, i, j, PC_za_mezerou;
  static boolean 
    nalezeno;


  /**
   * Counts computer stones along the current line and succeeds once at least delka of them share
   * the line with exactly one empty cell, the latest empty cell seen becoming the move; with delka
   * 4, b b b b c succeeds on the empty cell.
   */
  static boolean PC_hleda(int delka)
  {
    if (Piskvorky.pl.pole[x][y] == 'b')
    {
      PC_skupina++; PC_za_mezerou++;
    }
    else if (Piskvorky.pl.pole[x][y] == 'c')
    {
      PC_tah_x = x+1; PC_tah_y = y+1;
      PC_mezera++;
      // A second gap drops the stones before the first gap, and the stones after it start a new
      // run with this gap as its empty cell.
      if (PC_mezera == 2)
      {
        PC_skupina = PC_za_mezerou; PC_mezera = 1;
      }
      PC_za_mezerou = 0;
    }
    else if (Piskvorky.pl.pole[x][y] == 'a')
    {
      PC_skupina = 0; PC_mezera = 0;
    }
    if (PC_skupina >= delka && PC_mezera == 1)
    {
      Piskvorky.xLB.setText("x = " + PC_tah_x);
      Piskvorky.yLB.setText("y = " + PC_tah_y);
      nalezeno = true;
      return true;
    }
    return false;
  }


  /**
   * Same walk for player stones, allowing one or two empty cells; with delka 3, a c a a succeeds
   * on the last stone and picks the inner empty cell.
   */
  static boolean PC_brani(int delka)
  {
    if (Piskvorky.pl.pole[x][y] == 'a')
    {
      PC_skupina++; PC_za_mezerou++;
    }
    else if (Piskvorky.pl.pole[x][y] == 'c')
    {
      PC_tah_x = x+1; PC_tah_y = y+1;
      PC_mezera++;
      if (PC_mezera == 3)
      {
        PC_skupina = PC_za_mezerou; PC_mezera = 1;
      }
      PC_za_mezerou = 0;
    }
    else if (Piskvorky.pl.pole[x][y] == 'b')
    {
      PC_skupina = 0; PC_mezera = 0;
    }
    if (PC_skupina >= delka && (PC_mezera == 1 || PC_mezera == 2))
    {
      Piskvorky.xLB.setText("x = " + PC_tah_x);
      Piskvorky.yLB.setText("y = " + PC_tah_y);
      nalezeno = true;
      return true;
    }
    return false;
  }


  /**
   * Even a seeks a/2 own stones and odd a blocks (a+1)/2 player stones, so the order is own 4,
   * block 4, own 3, block 3, down to 1; the first hit returns.
   */
  static void PC_hraje()
  {
    nalezeno = false;
    dalsi:
    for (int a = 8 ; a > 0; a--)
    {
      x = 0; y = 0;
      PC_skupina = 0;
      PC_mezera = 0;
      while (true)
      {
        // Counters are cleared at each new line so runs never join across an edge.
        if (y == 20)
        {
          y = 0; x++;
          PC_skupina = 0;
          PC_mezera = 0;
        }

        if (a%2 == 0)
        {
          if (PC_hleda(a/2)) return;
        }
        else if (PC_brani((a+1)/2)) return;

        if (x == 19 && y == 19)  // konec čtverců
        {
          x = 0; y = 0;
          PC_skupina = 0;
          PC_mezera = 0;
          while (true)
          {
            if (x == 20)
            {
              x = 0; y++;
              PC_skupina = 0;
              PC_mezera = 0;
            }

            if (a%2 == 0)
            {
              if (PC_hleda(a/2)) return;
            }
            else if (PC_brani((a+1)/2)) return;

            if (x == 19 && y == 19) // konec vodorovně, dál šikmo
            {
              // Diagonals start on the left edge, then the top edge, so the one from (0, 0) is
              // walked twice.
              for (int radek = 0 ; radek <= 19; radek++)
              {
                x = 0; y = radek;
                PC_skupina = 0;
                PC_mezera = 0;
                while (true)
                {
                  if (a%2 == 0)
                  {
                    if (PC_hleda(a/2)) return;
                  }
                  else if (PC_brani((a+1)/2)) return;

                  if (y == 19) break;
                  x++; y++;
                }
              }
              for (int sloupec = 0 ; sloupec <= 19; sloupec++)
              {
                x = sloupec; y = 0;
                PC_skupina = 0;
                PC_mezera = 0;
                while (true)
                {
                  if (a%2 == 0)
                  {
                    if (PC_hleda(a/2)) return;
                  }
                  else if (PC_brani((a+1)/2)) return;

                  if (x == 19) break;
                  x++; y++;
                }
              }
              for (int radek = 0 ; radek <= 19; radek++)
              {
                x = 19; y = radek;
                PC_skupina = 0;
                PC_mezera = 0;
                while (true)
                {
                  if (a%2 == 0)
                  {
                    if (PC_hleda(a/2)) return;
                  }
                  else if (PC_brani((a+1)/2)) return;

                  if (y == 19) break;
                  x--; y++;
                }
              }
              for (int sloupec = 19 ; sloupec >= 0; sloupec--)
              {
                x = sloupec; y = 0;
                PC_skupina = 0;
                PC_mezera = 0;
                while (true)
                {
                  if (a%2 == 0)
                  {
                    if (PC_hleda(a/2)) return;
                  }
                  else if (PC_brani((a+1)/2)) return;

                  if (x == 0) break;
                  x--; y++;
                }
              }
              continue dalsi;
            }
            x++;
          }
        }
        y++;
      }
    }
    // žádný soupeř nemá x v řadě:
    x = 0; y = 0;
    while (true)
    {
      if (y == 20)
      {
        y = 0; x++;
      }

      // Tests the 3×3 block around the stone: X runs x+1 down to x-1 per pass, X += 3 restores it,
      // and Y moves from y+1 to y-1.
      if (Piskvorky.pl.pole[x][y] == 'a')
      {
        X = x+1; Y = y+1;
        for (i = 1; i <= 3; i++)
        {
          for (j = 1; j <= 3; j++)
          {
            if (X >= 0 && X < 20 && Y >= 0 && Y < 20
             && Piskvorky.pl.pole[X][Y] == 'c')
            {
              PC_tah_x = X+1; PC_tah_y = Y+1;
              Piskvorky.xLB.setText("x = " + PC_tah_x);
              Piskvorky.yLB.setText("y = " + PC_tah_y);
              nalezeno = true;
            }
            if (nalezeno) break;
            X--; 
          }
          if (nalezeno) break;
          X += 3; Y--;
        }
      }
      if (nalezeno || x == 19 && y == 19) break;
      y++;
    }
  }
}
