/*
 * Acts as the program's shared static store for images, settings state and localized text. Every
 * text getter switches on the static language index and returns one of the fixed per-language
 * arrays. The settings screen writes the language, the card back and the background through the
 * setters. Card drawing reads cardBack directly. loadImages must run before any of the images are
 * used, because every image field stays null until then. Sound playback checks soundEnabled before
 * playing any clip, and setSoundEnabled both changes that flag and starts or stops the music.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameResources {
	/**
	 * The order matches the language switch cases: Danish 0, English 1, Spanish 2, French 3,
	 * German 4.
	 */
	public static final String [] LANGUAGE_NAMES = {"DANISH","ENGLISH","SPANISH","FRENCH","GERMAN"};
	/**
	 * The default of 1 selects the English arrays in every getter.
	 */
	public static int language=1;
	public static boolean soundEnabled=true;
	/**
	 * SettingsCanvas copies this value and rowSpacing in its constructor, so a later change does
	 * not affect a canvas that already exists.
	 */
	public static int firstRowY=20;
	public static int rowSpacing=15;
	/**
	 * cardBack is what Card.draw paints for a face-down card; it is null until loadImages has run.
	 */
	public static Image menuImage, background, cardBack, aboutImage;
	public static Image iconImage;
	/**
	 * cardBackImages has exactly four slots, and loadImages fills every one. backgroundImages is
	 * allocated only inside loadImages.
	 */
	public static Image[] cardBackImages=new Image[4],backgroundImages;
	/**
	 * Each language's menu keeps the same entry order, so a menu index means the same action in
	 * every language.
	 */
	private static final String [] 
						DANISH_MAIN_MENU={"NYT SPIL", "FORTSÆT", "HJÆLP", "KREDIT", "INDSTILLINGER", "AFSLUT"}, 
						ENGLISH_MAIN_MENU={"NEW GAME", "CONTINUE", "HELP", "CREDITS", "SETTINGS", "EXIT"}, 
						SPANISH_MAIN_MENU={"NUEVO JUEGO", "CONTINUAR", "AYUDA", "CRÉDITOS", "CONFIGURACIÓN", "SALIR"}, 
						FRENCH_MAIN_MENU={"NOUVEAU JEU", "CONTINUER", "AIDE", "CRÉDITS", "PARAMÈTRES", "SORTIE"},
						GERMAN_MAIN_MENU={"NEUES SPIEL ", "FORTSETZEN", "HILFE", "CREDITS", "EINSTELLUNGEN", "EXIT"},
						ITALIAN_MAIN_MENU={"STARTOSBAMBINOS", "CONTINUE", "PIZZA HJÆLP", "LASANGA CREDITS", "FANGULOS SETTINGS", "ITALIA EXIT"}
						;								
	/** List of setting's labels */				
    private static final String[] DANISH_SETTINGS={"TILBAGE", "SPROG:", "SKIFT:", "LYD:", "KORT FARVE:"}, 
									ENGLISH_SETTINGS={"BACK", "LANGUAGE:", "TURN:", "SOUND:", "CARD COLOR:"},
									SPANISH_SETTINGS={"REGRESAR", "LENGUAJE:", "CAMBIAR", "SONIDO:", "COLOR:"},
									FRENCH_SETTINGS={"RETOUR", "LANGUE:", "TOUR:", "SON:", "COULEUR:"},
									GERMAN_SETTINGS={"ZURÜCK", "SPRACHE:", "WECHSELN:", "LAUT:", "KARTFARBE:"},
									ITALIAN_SETTINGS={"BACK", "IT_SPROG:", "VEND:", "MUSIK:", "KORT FARVE:"};
	/** List of available help */
	private static final String [] 
							ENGLISH_HELP={"Welcome to Solitaire",
											"Use joystick button",
											"to switch between",
											" cards.","","Press joystick",
											   "button or","[5] to pick and",
											   "place selected","cards.","",
											   "Automove: Press","joystick button",
											   "down after first",
											   "click - or press",
											   "[5] then [#]","- and the card",
											   "automatically jumps",
											   "in place if it",
											   "matches.",""},
							DANISH_HELP={"Velkommen til","Solitaire/7-Kabalen",
											"Brug joystick",
											"knappen til at",
											"skifte mellem kort.",
											"","Tryk joystick",
											"knappen eller [5]",
											"for at tage og",
											"lægge det valgte",
											"kort.","","Autoflyt: Hold",
											"joystik-knappen",
											"nede efter første",
											"klik - eller tryk",
											"[5] efterfulgt af",
											"[#] - og kortet",
											"hopper automatisk",
											"på plads hvis det",
											"passer.",""},
							SPANISH_HELP={"Bienvenido a",
									"Solitario","",
									"Use el boón del",
									"joystick para",
									"cambiar de carta.",
									"","Presione el",
									"boton del joystick",
									"o [5] para tomar",
									"y dejar la carta",
									"elegida.","",
									"Movida automática:",
									"Presione el botón", 
									"del Joystick", 
									"despues del primer", 
									"click, - o presiona",
									"[5] y luego [#]",
									"- y la carta si", 
									"corresponde o",
									"combina, saltará",
									"automáticamente.",""},
						FRENCH_HELP= {"Bienvenue sur",
										 "Solitaire","",
										 "Utilisez les", 
										 "boutons du ",
										 "joystick pour",
										 "interchanger les",
										 "cartes.",
										 "","Appuyez sur le",
										 "bouton du joystick",
										 "ou sur [5]",
										 "pour déplacer les",
										 "cartes sélectionnées.","",
										 "Déplacements automa-",
										 "tiques: Appuyez sur",
										 "le bouton du joystick",
										 "après le premier click",
										 "-ou sur [5] puis sur",
										 "[#]- et les cartes",
										 "se mettront en place",
										 "ai le déplacement est",
										 "autorisé.",""},
						GERMAN_HELP={"Willkommen in",
										"Solitaire/Patience","",
										"Benutzen Sie den",
										"Joystick-Knopf um",
										"zwischen die Karte",
										"zu wechseln.","",
										"Drücken Sie auf",
										"den Joystick-knopf",
										"oder [5] um die",
										"gewählte Karte zu",
										"nehmen und hinlegen.","",
										"Automove: Den Knopf",
										"des Joystick nach",
										"dem ersten Klick",
										"gedrückt halten",
										"- oder [5] und",
										"danach [#] drücken",
										"- und die Karte",
										"passt sich, falls",
										"richtig, automatisch",
										"an.",""};
								
	private static final String[] ITALIAN_HELP={
											"ITALY, pizza!", 
											"ROMA.", 
											""};
							
    	
	/** List of available deal options*/
    private static final String[]DANISH_DEAL={"Giv et kort","Giv tre kort"};
    /**
     * Index 0 is the one-card deal and index 1 the three-card deal; SettingsCanvas.applySettings
     * maps them to DeckManager.mode 0 and 2.
     */
    private static final String[]ENGLISH_DEAL={"Deal one", "Deal tree"};
    private static final String[]SPANISH_DEAL={"Una carta", "Tres cartas"};
    private static final String[]FRENCH_DEAL={"Une carte", "Trois cartes"};
    private static final String[]GERMAN_DEAL={"Eine Karte", "Drei Karte"};
    private static final String[]ITALIAN_DEAL={"ITDeal one", "Deal tree"};
	/** List of on/off options*/
	private static final String[]DANISH_ON_OFF={"Til", "Fra"},
							ENGLISH_ON_OFF={"On", "Off"},
							SPANISH_ON_OFF={"On", "Off"},
							FRENCH_ON_OFF={"On", "Off"},
							GERMAN_ON_OFF={"Zu", "Ab"},
							ITALIAN_ON_OFF={"Ynn", "Yff"};
    
	/** loads all images. */
	public static void loadResources(){
		loadImages();
	}

    /**
     * Sets a small bold system font and black, so a caller must set any other colour after this
     * call.
     */
    public static void applyDefaultFont(Graphics g) {
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.setColor(0x00000000);
	}

	/**
	 * The three groups load in separate try blocks, so a failure in one group does not skip the
	 * others. Within a group, createImage throws at the first missing file, which leaves that
	 * image and the ones after it null. For example, if the second background fails to load,
	 * background itself is never assigned.
	 */
	public static void loadImages() {
		try {
			iconImage=Image.createImage("/ikon.png");
			menuImage = Image.createImage("/soli_128x128_menu.png");
			aboutImage = Image.createImage("/solitaire_about.png");
		} catch (IOException e) {
			System.out.println("pic error, menuImage: "+e);
		}
		try {
			backgroundImages = new Image[4];
			backgroundImages[0] = Image.createImage("/128x128baggr01.png");
			backgroundImages[1] = Image.createImage("/128x128baggr02.png");
			backgroundImages[2] = Image.createImage("/128x128baggr03.png");
			backgroundImages[3] = Image.createImage("/128x128baggr04.png");
			background = backgroundImages[0];
		} catch (IOException e) {
			System.out.println("pic error, menuImage");
		}
		Image cardBackStrip = null;
		try {
			cardBackStrip = Image.createImage("/kortbagside.png");
		} catch (IOException e) {
			System.out.println("pic error, gameengine");
		}
		// the card back strip holds one 15 pixel wide back per colour
		for (int j = 0; j < cardBackImages.length; j++) {
			// Each back gets its own mutable 15x26 image. Drawing the strip at x = -15*j shifts
			// the wanted slice to the origin: for j = 2 the strip starts at -30, so strip columns
			// 30 to 44 land in the image. If the strip failed to load, the blank mutable images
			// are kept.
			cardBackImages[j] = Image.createImage(15, 26);
			if (cardBackStrip != null)
				cardBackImages[j].getGraphics().drawImage(cardBackStrip, -15*j, 0,Graphics.TOP|Graphics.LEFT);
		}
		
		cardBack=cardBackImages[0];
		// Dropping the only strip reference before System.gc() lets its memory be reclaimed once
		// the four backs have been copied out.
		cardBackStrip=null;
		System.gc();
	}

	/**
	 * No range check is made here. An index with no case makes the array getters return a single
	 * "invalid language setting" entry, and the two label getters fall back to English.
	 */
	public static void setLanguage(int languageIndex) {
		language=languageIndex;
	}
	/**
	 * Takes an on/off option index, where 0 means on. The flag must be set before playMusic,
	 * because playClip does nothing while soundEnabled is false.
	 */
	public static void setSoundEnabled(int l) {
		soundEnabled=(l==0);
		if(soundEnabled)SoundPlayer.playMusic();
		else SoundPlayer.stopMusic();
	}
	
	/**
	 * The index must be 0 to 3 to fit backgroundImages; SettingsCanvas passes the card back index
	 * here as well.
	 */
	public static void setBackground(int l){
		background=backgroundImages[l];
	}
	
	public static void setCardBack(int l){
		cardBack=cardBackImages[l];
	}

	

	/**
	 * Uses hard-coded strings instead of an array, and any language without a case gets the
	 * English label.
	 */
	public static String getBackLabel() {
		switch (language) {
		case 0:
			return "Tilbage";
		case 1:
			return "Back";
		case 2:
			return "Regresar";
		case 3:
			return "Retour";
		case 4:
			return "Zurück";
		}
		return "Back";
	}

	public static String getSelectLabel() {
		switch (language) {
		case 0:
			return "Vælg";
		case 1:
			return "Select";
		case 2:
			return "Elije";
		case 3:
			return "Choisir";
		case 4:
			return "wählen";
		}
		return "Select";
	}

	/**
	 * Builds a new array on each call, so callers may change the result.
	 */
	public static String[] getCreditsText() {
		return new String[] { "Published by:",
				"Northwind Mobile", "2004",
				"", "Developed by:",
				"John Doe", "for NM", "", "Graphics by:",
				"Jane Roe", "", "Copyright 2004 NM",
				"www.publisher.example", "www.catalog.example", "" };
	}
	/**
	 * Help text is stored already split into short entries, with empty strings between paragraphs.
	 */
	public static String[] getHelpLines(){
			switch (language) {
			case 0:
				return DANISH_HELP;
			case 1:
				return ENGLISH_HELP;
			case 2:
				return SPANISH_HELP;
			case 3:
				return FRENCH_HELP;
			case 4:
				return GERMAN_HELP;
			case 5:
				return ITALIAN_HELP;
			} 
			return new String[]{"invalid language setting"}; 
		}

	/**
	 * Returns the shared static array itself, so a caller that writes into it changes the menu for
	 * every later call.
	 */
	public static String[] getMainMenu() {
		switch (language) {
		case 0:
			return DANISH_MAIN_MENU;
		case 1:
			return ENGLISH_MAIN_MENU;
		case 2:
			return SPANISH_MAIN_MENU;
		case 3:
			return FRENCH_MAIN_MENU;
		case 4:
			return GERMAN_MAIN_MENU;
		case 5:
			return ITALIAN_MAIN_MENU;
		}
		return new String [] {"invalid language setting"}; 
	}

	public static String[] getSettingsLabels() {
		switch (language) {
		case 0:
			return DANISH_SETTINGS;
		case 1:
			return ENGLISH_SETTINGS;
		case 2:
			return SPANISH_SETTINGS;
		case 3:
			return FRENCH_SETTINGS;
		case 4:
			return GERMAN_SETTINGS;
		case 5:
			return ITALIAN_SETTINGS;
		}
		return new String [] {"invalid language setting"}; 
	}
	
	public static String[] getDealOptions() {
		switch (language) {
		case 0:
			return DANISH_DEAL;
		case 1:
			return ENGLISH_DEAL;
		case 2:
			return SPANISH_DEAL;
		case 3:
			return FRENCH_DEAL;
		case 4:
			return GERMAN_DEAL;
		case 5:
			return ITALIAN_DEAL;
		}
		return new String [] {"invalid language setting"}; 
	}

	public static String[] getOnOffOptions() {
		switch (language) {
		case 0:
			return DANISH_ON_OFF;
		case 1:
			return ENGLISH_ON_OFF;
		case 2:
			return SPANISH_ON_OFF;
		case 3:
			return FRENCH_ON_OFF;
		case 4:
			return GERMAN_ON_OFF;
		case 5:
			return ITALIAN_ON_OFF;
		}
		return new String [] {"invalid language setting"}; 
	}

	/**
	 * SettingsCanvas uses this array's length as the upper bound for the language choice.
	 */
	public static String[] getLanguageNames() {
		return LANGUAGE_NAMES;
	}
	/**
	 * Returns the shared array; SettingsCanvas draws from it and uses its length to bound the card
	 * colour choice.
	 */
	public static Image[] getCardBackImages(){
		return cardBackImages;
	}
}
