/*
 * Ties each icon constant to the text of an HTML hexadecimal character reference, such as
 * "&#xe663;" for top, read back through getValue. The string stays in its escaped form, so it
 * becomes a single character only where it is rendered or parsed as HTML.
 */
package com.zenneto.enums;

public enum IconUCode {
	top("&#xe663;"),
	top2("&#xe65e;"),
	stick("&#xe661;"),
	refresh("&#xe662;"),
	location2("&#xe664;"),
	comment("&#xe638;"),
	arrowDown("&#xe659;"),
	publish("&#xe658;"),
	videoPlay("&#xe657;"),
	gift2("&#xe65d;"),
	image("&#xe656;"),
	arrowRight2("&#xe616;"),
	clear("&#xe655;"),
	close("&#xe935;"),
	vip("&#xe654;"),
	download("&#xe653;"),
	share("&#xe652;"),
	qrCode("&#xe651;"),
	phone("&#xe64f;"),
	questionMark("&#xe64e;"),
	refreshBold("&#xe64d;"),
	camera("&#xe64c;"),
	group("&#xe6ff;"),
	employeeReward("&#xe934;"),
	video("&#xe60a;"),
	awardReward("&#xe64b;"),
	star("&#xe650;"),
	share2("&#xe61e;"),
	location("&#xe64a;"),
	settings("&#xe63d;"),
	things("&#xe649;"),
	mark("&#xe63b;"),
	male("&#xe648;"),
	history("&#xe647;"),
	selected("&#xe646;"),
	female("&#xe645;"),
	discountCoupon("&#xe644;"),
	gift1("&#xe643;"),
	unSelect("&#xe642;"),
	privateMessage("&#xe641;"),
	bill("&#xe640;"),
	video3("&#xe63f;"),
	email("&#xe63e;"),
	wechat("&#xe63c;"),
	qq("&#xe636;"),
	arrowLeft("&#xe634;"),
	edit("&#xe633;"),
	refresh2("&#xe632;"),
	arrowRight("&#xe631;"),
	plus("&#xe630;"),
	close2("&#xe62f;"),
	more("&#xe62e;"),
	right("&#xe62d;"),
	search("&#xe62b;"),
	browse("&#xe62a;"),
	sq108("&#xe617;"),
	/**
	 * This is the only value not in the e-prefixed form; &#x0020; is the ordinary space character.
	 */
	space("&#x0020;"),
	share1("&#xe679;");
	
	private String value;
	
	public String getValue(){
		return value;
	}
	
	IconUCode(String value){
		this.value =value;
	}
}
