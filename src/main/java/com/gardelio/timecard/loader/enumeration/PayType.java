package com.gardelio.timecard.loader.enumeration;

/**
 * Captions are matched case-insensitively by captionToPayType.
 */
public enum PayType {
	Bereavement				("Bereavement"),
	Break					("Break"),
	Holiday					("Holiday"),
	JuryDuty				("Jury Duty"),
	Meal					("Meal"),
	MilitaryLeave			("Military Leave"),
	Sick					("Sick"),
	/*
	 * Data files may use other terms for "Unpaid Time", such as "Unpaid"
	 */
	UnpaidTime				("Unpaid Time"),
	Vacation				("Vacation"),
	WeatherGovernmentClosure("Weather-Government Closure"),
	WorkWeatherClosure		("Work Weather Closure"),
	Work					("Work")
	;

	private String caption;
	
	private void setCaption(String captionNew) {
		caption = captionNew;
	}
	
	public String getCaption () {
		return caption;
	}	
	
	/**
     * Factory method to convert a caption to a PayType instance.
     */
    public static PayType captionToPayType(String caption) {

    	// A null caption throws NullPointerException. A caption that matches nothing returns null
    	// after the message is printed, so callers must handle null.
    	PayType returnValue = null;

    	/*
    	 * Rework input string as necessary to match the PayType enumerated
    	 * caption
    	 */
    	caption = caption.replace(" -", "-");
		// These aliases are checked after a space before each hyphen is removed.
		if (caption.equalsIgnoreCase("Unscheduled Vacation")) {
			return Vacation;
		}
		if (caption.equalsIgnoreCase("Scheduled Sick")) {
			return Sick;
		}
    	// "Unpaid" is rewritten rather than returned, so it still goes through the caption loop
    	// below.
    	if (caption.equalsIgnoreCase("Unpaid")) {
			caption = "Unpaid Time";
		}

    	boolean found = false;
        for (PayType t : PayType.values()) {
            if (t.getCaption().equalsIgnoreCase(caption)) {
                returnValue = t;
                found = true;
                break;
            }
        }
        // If nothing is a match, we'll return a null value and print a message
        //  that could be serious if we are going to bill someone for a category
        // that is not recognized!
        if (! found) {
        	System.out.println("Unrecognized Pay Type: " + caption);
        }

        return returnValue;
    }

	
	private PayType (String caption) {
		setCaption(caption);
	}
	

}
