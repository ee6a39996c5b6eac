package data;

/** The app's data store, injected into the activities; nothing reads it yet. */
public class AppDataStore {
}
