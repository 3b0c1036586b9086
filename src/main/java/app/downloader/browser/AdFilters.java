/*
 * Serializable holder for the ad filter strings that MainFragment saves to and loads from a file.
 */
package app.downloader.browser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdFilters implements Serializable
{
    public List<String> filters = new ArrayList<>();
}
