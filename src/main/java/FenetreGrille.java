import javax.swing.JDesktopPane;

/** Fenêtre d'affichage d'une grille de neurones.
  * Cette classe crée un objet de fenêtre d'affichage d'un repère graphique en
  * coordonnées cartésiennes.
  */
class FenetreGrille extends Fenetre
{
  private RepGrille rgrille = null;

  public FenetreGrille(DonneesFichier data, JDesktopPane espaceTravail)
  { super(data.getNomFichier(), espaceTravail);
    rgrille = new RepGrille(data, espaceTravail);
    // The grid panel fills the content pane and is the panel used for printing and copying.
    getContentPane().add(rgrille);
  }

  /** Retourne le repère graphique associé à la fenêtre */
  public RepGraphique getRepGraphique() { return rgrille; }
}
