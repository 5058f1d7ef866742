import java.util.Vector;

/** Classe représentant les neurones d'un réseau. */
class Neurone
{
  private Proprietes proprietes; // Les propriétés du neurone
  /**
   * Set from the file. It also controls how many individual numbers are read for this neuron.
   */
  private int nbIndividus; // le nombre d'individus de ce neurone
  private int nbVariables; // le nombre de variables
  /**
   * Set by the loader to the nth root of the product of the interval widths, n being the number of
   * variables.
   */
  private double volume; // le volume des variables
  // Un intervalle : contient min et max de chaque variable
  private Vector intervalles = new Vector();

  /** Construit un objet neurone en initialisant ses propriétés. */
  public Neurone(String titre)
  { proprietes = new Proprietes();
    // The text starts with "Neurone <titre> : ", and every later property is appended after it.
    proprietes.ajouterTexte("Neurone "+titre+" : ");
  }

  /** Fixe le nombre d'individus du vecteur d'entrée. */
  public void setNbIndividus(int nbIndividus)
  { this.nbIndividus=nbIndividus;
  }

  /** Retourne le nombre d'individus du vecteur d'entrée */
  public int getNbIndividus() { return nbIndividus; }

  /** Fixe le nombre de variables. */
  public void setNbVariables(int nbVariables)
  { this.nbVariables=nbVariables;
  }

  /** Retourne le nombre de variables. */
  public int getNbVariables() { return nbVariables; }

  /** Fixe le volume des variables du neurone. */
  public void setVolume(double volume)
  { this.volume = volume;
  }

  /** Retourne le volume des variables */
  public double getVolume() { return volume; }

  /** Retourne les propriétés du neurone. */
  public Proprietes getProprietes() { return proprietes; }

  /** Ajout d'un objet intervalle dans la liste des intervalles. */
  public void addIntervalle(double min, double max)
  { Intervalle it = new Intervalle( min, max );
    // Intervals are kept in variable order, so index num in getIntervalle is the variable number.
    // An index out of range makes Vector.get throw.
    intervalles.add(it);
  }

  /** Retourne l'intervalle d'indice num */
  public Intervalle getIntervalle(int num)
  { return (Intervalle)intervalles.get(num);
  }

  /** Ajout d'une nouvelle propriété dans la liste des propriétés. */
  public void ajPropriete(String texte)
  { proprietes.ajouterTexte(texte);
  }

  /**
   * Starts the text on a new line, unlike ajPropriete, which continues the current line.
   */
  public void ajProprieteLigne(String texte)
  { proprietes.ajouterLigne(texte);
  }
}
