package hello;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class HelloMidlet extends MIDlet implements CommandListener {
    private Form helloForm;
	private Command exitCommand;
	private Command okCommand1;
	private TextField digiturl;
	private TextField textField1;
	private StringItem stringItem1;
	
    
	private void showForm() {
    	getDisplay().setCurrent(get_helloForm());
    }

    public void commandAction(Command command, Displayable displayable) {
        // Only commands from the main form are handled; commands from any other screen are
        // ignored.
        if (displayable == helloForm) {
        	if (command == exitCommand) {
				exitMIDlet();
				return;
			}
			if (command == okCommand1) // Ok Button: okCommand1
			{
				String url = "http://myspace.com/" + digiturl.getString();
				try {
					// Hand the profile URL to the platform, then close the MIDlet.
					platformRequest(url);
					// The MIDlet closes whether or not platformRequest reports that the request
					// needs the MIDlet to exit first.
					destroyApp(true);
					notifyDestroyed();
				} catch (IllegalArgumentException e) {
					System.out.println("IllegalArgument Exception :" + e.toString());
				} catch (Exception e) {
					stringItem1.setText("Cannot open " + url);
				}
				return;
			}
		}
        
    }
	public Display getDisplay () {
		return Display.getDisplay(this);
	}

	/**
	* Exits MIDlet.
	*/
	public void exitMIDlet() {
		getDisplay().setCurrent(null);
		destroyApp(true);
		notifyDestroyed();
	}

	/**
	* Returns an initialized instance of helloForm component.
	* @return the initialized component instance
	*/
	public Form get_helloForm () {
		// Built once, so a later startApp call shows the same form with the earlier input.
		if (helloForm == null) {
			helloForm = new Form("MySpace User Number", new Item[] { get_digiturl(), get_stringItem1() });
			helloForm.addCommand(get_exitCommand());
			helloForm.addCommand(get_okCommand1());
			helloForm.setCommandListener(this);
		}
		return helloForm;
	}
	
	/** 
	* Returns an initialized instance of exitCommand component.
	* @return the initialized component instance
	*/
	public Command get_exitCommand () {
		if (exitCommand == null) {
			exitCommand = new Command("Exit", Command.EXIT, 1);
		}
		return exitCommand;
	}
	/** 
	* Returns an initialized instance of okCommand1 component.
	* @return the initialized component instance
	*/
	public Command get_okCommand1 () {
		if (okCommand1 == null) {
			okCommand1 = new Command("Ok", Command.OK, 1);
		}
		return okCommand1;
	}
	/** 
	* Returns an initialized instance of digiturl component.
	* @return the initialized component instance
	*/
	public TextField get_digiturl () {
		if (digiturl == null) {
			// Starts empty and accepts at most 120 digits.
			digiturl = new TextField("Enter a MySpace user number to visit their profile, e.g. 563274.  Take a guess!", "", 120, TextField.NUMERIC);
		}
		return digiturl;
	}
	/** 
	* Returns an initialized instance of textField1 component.
	* @return the initialized component instance
	*/
	public TextField get_textField1 () {
		if (textField1 == null) {
			textField1 = new TextField("textField1", null, 120, TextField.ANY);
		}
		return textField1;
	}
	
	/**
	* Returns an initialized instance of stringItem1 component.
	* @return the initialized component instance
	*/
	public StringItem get_stringItem1 () {
		if (stringItem1 == null) {
			stringItem1 = new StringItem("", "");
		}
		return stringItem1;
	}
	

    public HelloMidlet() {
    }

    public void startApp() {
		showForm();
    }

    public void pauseApp() {
    }
    public void destroyApp(boolean unconditional) {
    }
	
}
