import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextArea;

/** Panneau affichant les propriétés d'un neurone. */
class Proprietes extends JPanel
{
  private JTextArea texteProprietes; // Affichage des propriétés du neurone

  /** Construit un objet de proprités. */
  public Proprietes()
  { GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    // A darker blue border around a light blue text area.
    this.setBackground(new Color(100, 100, 255));
    this.setLayout(gridbag);
    texteProprietes = new JTextArea();
    texteProprietes.setBackground( new Color(200, 200, 255) );
    texteProprietes.setEditable(false);
    // With default constraints the text area is not stretched. It keeps its text size, with a 2
    // pixel margin.
    c.insets = new Insets(2, 2, 2, 2);
    gridbag.setConstraints(texteProprietes, c);
    this.add(texteProprietes);
  }

  /** Ajout d'une ligne dans la liste des propriétés. */
  public void ajouterLigne(String texte)
  { texteProprietes.append("\n"+texte);
  }

  /** Ajout de texte à la suite des propriétés. */
  public void ajouterTexte(String texte)
  { texteProprietes.append(texte);
  }
}
