package app.hilt;

/** The view model component: its map of providers is r3.d_2's. */
public abstract class ViewModelComponentBase implements r3.d_2 {
}
