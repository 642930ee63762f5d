// The download keep-alive kind of api/CallbackObserver (onNext and onSubscribe); nothing creates it.
            default:
                // Each tick reposts the same api_data to api_url; the tick value itself is not
                // used.
                Long tick = (Long) value;
                DownloadService downloadService = (DownloadService) target;
                HttpBeanDownloadRealData httpBeanDownloadRealData = (HttpBeanDownloadRealData) this.arg;
                String url = httpBeanDownloadRealData.getApi_url();
                String apiData = httpBeanDownloadRealData.getApi_data();
                int status = DownloadService.status;
                downloadService.getClass();
                w_2 mediaType = null;
                try {
                    // If the media type cannot be parsed, the body is built with a null type
                    // instead of failing the tick.
                    mediaType = e7.c_2.a("application/json");
                } catch (IllegalArgumentException ignored) {
                }
                i0_2 requestBody = i0_2.create(apiData, mediaType);
                // The POST runs on the io scheduler and its result is handled on the main thread
                // by a separate observer.
                ApiService.instance.post(url, requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new com.torroro.save.ui.main.ResponseObserver());
                return;

            default:
                ((DownloadService) target).disposable = disposable;
                return;
