import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Filtre pour la boîte de dialogue "Ouvrir" */
class FiltreFichier extends FileFilter
{
  private String[] filtres;
  private String description;

  /** Construit un objet filtre à partir des extensions autorisées et d'une description. */
  public FiltreFichier(String[] filtres, String description)
  {
    // The extensions are copied in lower case so that the comparison in accept ignores case.
    this.filtres = new String[filtres.length];
    for( int i=0; i<filtres.length; i++ )
    { this.filtres[i] = filtres[i].toLowerCase();
    }
    this.description = description;
  }

  /** Retourne true si le fichier est accepté. */
  public boolean accept(File fichier)
  { String extension = "";

    // On compare l'extension du fichier avec celles autorisées.
    if (fichier != null)
    { // on laisse passer les répertoires...
      if (fichier.isDirectory())
      { return true;
      }
      // ...ainsi que les fichiers avec les extensions demandées.
      String nomFichier = fichier.getName();
      // An extension needs a dot that is neither first nor last. "Carte.TXT" gives "txt", while
      // ".profile" and "carte." give an empty extension.
      int i = nomFichier.lastIndexOf('.');
      if (i > 0 && i < nomFichier.length() - 1)
      { extension = nomFichier.substring(i + 1);
        extension = extension.toLowerCase();
      }
      for( int indexFiltre=0; indexFiltre < filtres.length; indexFiltre++ )
      { if (extension.compareTo(filtres[indexFiltre])==0)
        { return true;
        }
      }
      return false;
    }
    // A null file is rejected.
    return false;
  }

  /** Retourne la description des extensions autorisées. */
  public String getDescription()
  { String liste = "";
    for( int indexFiltre=0; indexFiltre < filtres.length; indexFiltre++ )
    { if (indexFiltre==0)
      { liste += filtres[indexFiltre];
      }
      else // il y a plus d'une extension autorisée.
      { liste += ", " + filtres[indexFiltre];
      }
    }
    // For example, "Cartes" with filters txt and dat gives "Cartes (txt, dat)".
    return description + " (" + liste + ")";
  }
}
