package com.torroro.save.ui.download;

// DownloadFragment's tutorial banner of the other version (three drawables as XBanner pages),
// moved here unchanged: the Save tab shows the server's banners (/us/slideshow/page/1) instead.
final class DownloadFragmentTutorialBanner {
    /**
     * Fills the tutorial banner with three bundled pages, so it shows without any network request.
     */
    void setUp() {
        // Order here is the banner page order; each entry carries a drawable id, not a URL.
        List<BeanTutorial> beanTutorialList = new ArrayList<>();
        beanTutorialList.add(new BeanTutorial(R.drawable.download_tutorial_0));
        beanTutorialList.add(new BeanTutorial(R.drawable.download_tutorial_1));
        beanTutorialList.add(new BeanTutorial(R.drawable.download_tutorial_2));
        ((XBanner) binding.downloadBannerTutorial).setBannerData(beanTutorialList);
    }
}
