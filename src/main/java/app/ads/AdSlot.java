/*
 * Pairs a MultiAdLoader with a unit id; both are fixed at construction.
 */
package app.ads;

class AdSlot {
    private final MultiAdLoader ad;
    private final String unitId;

    AdSlot(MultiAdLoader ad, String unitId) {
        this.ad = ad;
        this.unitId = unitId;
    }

    MultiAdLoader getAd() {
        return ad;
    }

    String getUnitId() {
        return unitId;
    }
}
