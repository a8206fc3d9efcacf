package tracking;

// Stand-in for the attribution SDK (Adjust), not used here:
// its event, by token, with an optional revenue.

public class TrackingEvent {
    public final String token;
    public double revenue;
    public String currency;

    public TrackingEvent(String token) {
        this.token = token;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }
}
