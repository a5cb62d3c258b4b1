/* Glide's ModelLoader.LoadData, renamed. */
package model;

import fetch.DataFetcher;
import load.Key;

public class LoadData {
    public Key sourceKey;
    public DataFetcher fetcher;
}
