/*
 * Starts the program with no map, opens each Help item, reads its box as title plus message and
 * closes it with OK.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** Job 16 : l'aide et « à propos ». */
public class AideTest
{
  @After
  public void fermer()
  { Ihm.fermer();
  }

  @Test
  public void sommaireEtAProposOuvrentLeursBoites()
  { Kohonen k = Ihm.demarrer();
    assertEquals("Under construction : No help is available yet.", Ihm.message(k, "Help", "Contents"));
    String apropos = Ihm.message(k, "Help", "About Kohonen");
    // The (?s) flag lets .* cross line breaks, so the author list may span several lines.
    assertTrue(apropos, apropos.matches("(?s)About Kohonen : Auteurs: .*Version:  1\\.1.*"));
  }
}
