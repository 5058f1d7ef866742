import java.awt.Color;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Locale;

/**
 * Saved as a whole object with Java serialization, so adding, removing or renaming fields changes
 * which saved files can be read back.
 */
class Config implements Serializable
{
  private Color bg_color; // couleur de fond
  private Color fg_color; // couleur du texte
  private Locale currentLocale;
  private File configFileDirectory; // répertoire du fichier config
  private File dataFileDirectory; // répertoire du fichier de données

  /**
   * Defaults are a black background, white text, US English, and the current directory for both
   * directories.
   */
  public Config()
  { this(Color.black, Color.white, new Locale("en", "US"),
         new File("."),new File("."));
  }

  /**
   * Note the parameter order: the data directory comes before the config directory.
   */
  public Config(Color bg_color, Color fg_color, Locale currentLocale,
             File dataFileDirectory, File configFileDirectory)
  { this.bg_color = bg_color;
    this.fg_color = fg_color;
    this.currentLocale = currentLocale;
    this.configFileDirectory = configFileDirectory;
    this.dataFileDirectory = dataFileDirectory;
  }

   /** Sauvegarde les préférences de l'utilisateur dans un fichier. */
  public void saveConfig(ObjectOutputStream out)
  {
    try
    { out.writeObject(this);
      out.flush();
    }
    catch(Exception ex)
    { System.out.println("Pb de sauvegarde de l'objet config\n");
    }
  }

  /** Charge les préférences de l'utilisateur depuis un fichier. */
  public void loadConfig(ObjectInputStream in)
  {
    try
    { updateConfig((Config)in.readObject());
    }
    catch(Exception ex)
    { System.out.println("Pb de restauration de l'objet config\n");
    }
  }

  /** Transfère les préférences d'un objet de configuration dans un autre. */
  private void updateConfig(Config config)
  {
    setBgColor(config.getBgColor());
    setFgColor(config.getFgColor());
    setLanguage(config.getLanguage());
    setConfigFileDirectory(config.getConfigFileDirectory());
    setDataFileDirectory(config.getDataFileDirectory());
  }

  /** Retourne la couleur de fond. */
  public Color getBgColor()
  { return bg_color;
  }

  /** Initialise la couleur de fond. */
  public void setBgColor(Color bg_color)
  { this.bg_color = bg_color;
  }

  /** Retourne la couleur du texte. */
  public Color getFgColor()
  { return fg_color;
  }

  /** Initialise la couleur du texte. */
  public void setFgColor(Color fg_color)
  { this.fg_color = fg_color;
  }

  /** Fixe la langue courante. */
  public void setLanguage(String langue, String pays)
  {
    currentLocale= new Locale(langue, pays);
  }

  /** Fixe la langue courante. */
  public void setLanguage(Locale currentLocale)
  {
    this.currentLocale = currentLocale;
  }

  /** Retourne la langue courante. */
  public Locale getLanguage()
  {
    return currentLocale;
  }

  /** Initialise le répertoire du fichier de configuration. */
  public void setConfigFileDirectory(File configFileDirectory)
  {
      this.configFileDirectory = configFileDirectory;
  }

  /** Retourne le répertoire du fichier de configurations. */
  public File getConfigFileDirectory() { return configFileDirectory; }

  /** Initialise le répertoire du fichier de données. */
  public void setDataFileDirectory(File dataFileDirectory)
  {
    this.dataFileDirectory = dataFileDirectory;
  }

  /** Retourne le répertoire du fichier de données. */
  public File getDataFileDirectory() { return dataFileDirectory; }
}
