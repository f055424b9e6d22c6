package unnamed;

/** The loader registry handed to DataLoaderFactory.build; the loaders here ask nothing of it. */
public class MultiDataLoaderFactory {
}
