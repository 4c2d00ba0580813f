package ixsatix.french.go9;

/**
 * Returns the pieces joined into ad unit ids as "ca-app-pub-" + publisher + "/" + unit.
 */
public class ShowsRequire {

    public ShowsRequire() {
    }

    public String getIdPublisher(){
        String s = "123456789";
        return s;
    };

    public String getAddIdBanner(){
        String s ="00000";
        return s;
    };

    public String getSpecifyShares(){
        String s ="EncodedSettype5";
        return s;
    };

    public String getAddIdFullscren(){
        String s ="00000";
        return s;
    };
}
