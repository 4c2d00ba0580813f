/*
 * Returns fixed strings that ChromeMeasure and MainActivity join into ad unit ids as the publisher
 * part and the unit part.
 */
package ixsatix.french.go9;

public class ShowsRequire {

    public ShowsRequire() {
    }

    public String getIdPublisher(){
        return "123456789";
    }

    public String getAddIdBanner(){
        return "00000";
    }

    public String getSpecifyShares(){
        return "EncodedSettype5";
    }

    public String getAddIdFullscren(){
        return "00000";
    }
}
