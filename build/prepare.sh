#!/bin/bash
# Run by Maven before compiling: unpacks the AARs and jars that maven-dependency-plugin copied to
# target/aars onto the class paths, links the app's and the AARs' resources and assets into one
# resource apk with Debian's aapt, and makes the stub server's certificate and the hosts file.
set -e
cd "$(dirname "$0")/../target"
rm -rf aar gen assets && mkdir -p classes test-classes aar gen assets stub
res=() pkgs=()
for f in "$PWD"/aars/*; do
  n=$(basename "${f%.*}")
  case $f in
    *.jar) (cd classes && jar xf "$f") ;;
    *android-all*) ;;
    *monitor*) (cd aar && jar xf "$f" classes.jar && cd ../test-classes && jar xf ../aar/classes.jar) ;;
    *)
      mkdir aar/$n && (cd aar/$n && jar xf "$f" && cd ../../classes && for j in ../aar/$n/classes.jar ../aar/$n/libs/*.jar; do [ ! -f $j ] || jar xf $j; done)
      pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/$n/AndroidManifest.xml))
      [ ! -d aar/$n/assets ] || cp -r aar/$n/assets/. assets/
      if [ -d aar/$n/res ]; then
        # aapt1 does not know the <id name="x"/> tag of newer AARs.
        find aar/$n/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/;' {} +
        res+=(-S aar/$n/res)
      fi ;;
  esac
done
rm -f classes/module-info.class
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" -A assets \
  -I aars/android-all-14-robolectric-10818077.jar -F res.apk -m -J gen --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm -r gen/com/example/ardm
javac -d classes $(find gen -name R.java)
echo "127.0.0.1 app-host.example" > hosts
[ -f stub/trust.jks ] || {
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=app-host.example -addext subjectAltName=DNS:app-host.example \
    -keyout stub/key.pem -out stub/cert.pem 2>/dev/null
  keytool -importcert -noprompt -alias stub -file stub/cert.pem -keystore stub/trust.jks -storepass changeit >/dev/null
}
